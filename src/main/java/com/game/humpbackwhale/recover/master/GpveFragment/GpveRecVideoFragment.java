/*
 * Video tab of the recovered-files screen: it inflates the shared recover layout, binds its list
 * with ButterKnife, then sets the list up for videos (type 1) and starts the scan.
 */
package com.game.humpbackwhale.recover.master.GpveFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.game.humpbackwhale.recover.master.GpveAdaper.GpveRecAdapter;
import com.mobiwhale.gpve.R;

public class GpveRecVideoFragment extends GpveRecBaseFragment{


    @BindView(R.id.rc_list_gpve)
    public RecyclerView rc_listGpve;
    public Unbinder unbinder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // By now onCreateView has bound rc_listGpve, which setupView needs; type 1 keeps only
        // videos.
        setupView(new GpveRecAdapter(),rc_listGpve,1);

        scanFiles();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.gpve_fragment_recover,container,false);
        unbinder = ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears rc_listGpve before the view is torn down; a second unbind on the same
        // binder throws.
        unbinder.unbind();
        super.onDestroyView();
    }

}
