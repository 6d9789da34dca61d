/*
 * RecyclerView row holder for an image message: the constructor finds the time and name text
 * views, the image view and the message layout once so binding can reuse them. Each field is null
 * if the inflated row has no view with that id.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mobiwhale.gpve.R;

public class ImageMessageViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView messageTime;
    public ImageView phoneImage;
    public TextView nameText;
    public ConstraintLayout messageLayout;

    public ImageMessageViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        messageTime = itemView.findViewById(R.id.message_time_gpve);
        phoneImage = itemView.findViewById(R.id.phone_imageGpve);
        nameText = itemView.findViewById(R.id.name_gpve);
        messageLayout = itemView.findViewById(R.id.message_layout_gpve);
    }
}
