/*
 * Base fragment for the recovered-files screens: it shows a three-column grid with two headers and
 * fills it by walking GpveControllerModel.recoverPathGpve. A subclass calls setupView with its
 * adapter, list and type, then scanFiles. Each image or video the file filter accepts becomes a
 * GpveItemNode, and addToAdapter posts it to the UI thread, where only items whose file type
 * equals the fragment's type reach the adapter. The destroyed flag, set in onDestroy, makes the
 * filter reject every further file once the fragment is gone.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.master.GpveAdaper.GpveRecAdapter;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.mobiwhale.gpve.R;

import com.blankj.utilcode.util.FileUtils;
import app.remote.FileTypes;
import com.gpve.recover.app.core.util.TaskRunner;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import async.task.Task;
import org.jdeferred.DoneCallback;
import org.jdeferred.ProgressCallback;

public class GpveRecBaseFragment extends Fragment{

    /**
     * Checked first in the file filter, so a scan that outlives the fragment stops adding items.
     */
    public boolean destroyed = false;

    public List<GpveAlbumBean> albums = new ArrayList<>();

    public GpveRecAdapter adapter;

    public RecyclerView recyclerView;

    public TextView headerText;

    /**
     * 0 keeps images and 1 keeps videos in addToAdapter; any other value adds nothing.
     */
    public int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        destroyed=true;
        super.onDestroy();
    }

    /**
     * Walks GpveControllerModel.recoverPathGpve and sends each image (type 0) and video (type 1)
     * file to addToAdapter. Null entries, directories and other files are rejected. Call setupView
     * first, since addToAdapter reads adapter and type.
     */
    public void scanFiles() {
        // Accepted files are pushed to the adapter from inside accept itself; the progress and
        // done callbacks below do nothing with the result.
        TaskRunner.create().submit(new Task<File>() {
            @Override
            public void publishProgress(File file) {
                super.publishProgress(file);
            }

            @Override
            public void run() {
                FileTypes.listFiles(GpveControllerModel.recoverPathGpve, new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if(destroyed)
                            return false;
                        if (file == null || file.isDirectory()) return false;
                        // A file that counts as both image and video is taken as an image, because
                        // this check runs first.
                        if (FileTypes.isImage(file)) {
                            // Type 0 marks an image; the node records the path, modification time,
                            // byte length and name, read through FileUtils.
                            GpveItemNode image = new GpveItemNode(0, file.getPath(), file.lastModified(), FileUtils.getFileLength(file.getPath()), FileUtils.getFileName(file));
                            addToAdapter(image);
                            publishProgress(file);
                            return true;
                        }
                        if (FileTypes.isVideo(file)) {
                            GpveItemNode video = new GpveItemNode(1, file.getPath(), file.lastModified(), FileUtils.getFileLength(file.getPath()), FileUtils.getFileName(file));
                            addToAdapter(video);
                            publishProgress(file);
                            return true;
                        }
                        return false;
                    }
                }, false);
            }
        }).progress(new ProgressCallback<File>() {
            @Override
            public void onProgress(File file) {

            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void aVoid) {

            }
        });
    }

    public void setupView(GpveRecAdapter adapter,RecyclerView recyclerView,int type){
        this.type = type;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // The grid always has three columns, whatever the subclass.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        // Starts from an empty list, so a repeated setupView call clears earlier items.
        adapter.setList(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Inflated with no parent, so the root layout params in these layouts are not applied.
        View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.gpve_rec_header,null);
        View viewHeaderTxt = LayoutInflater.from(getContext()).inflate(R.layout.gpve_rec_header_text,null);

        headerText = viewHeaderTxt.findViewById(R.id.revoce_file_path_gpve);

        // The header text is the recover label, a line break, then the scanned folder path.
        headerText.setText(getString(R.string.recover_file_gpve)+"\n"+ GpveControllerModel.recoverPathGpve);
        // Headers are added in this order, so the plain header sits above the path text.
        adapter.addHeaderView(viewHeader);
        adapter.addHeaderView(viewHeaderTxt);

    }

    private void addToAdapter(final GpveAlbumBean album){
        // If the fragment is no longer attached, getActivity returns null and the item is dropped
        // without being queued.
        Activity activity = getActivity();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: in the photo fragment (type 0), a video node with file type 1 fails
                    // the inner check and is skipped.
                    if(type==0){
                        if(album.getFileTypeGpve()==0)
                            adapter.addData(album);
                    }
                    else if(type==1){
                        if(album.getFileTypeGpve()==1)
                            adapter.addData(album);
                    }
                }
            });
        }
    }


}
