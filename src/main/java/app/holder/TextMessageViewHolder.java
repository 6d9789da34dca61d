/*
 * RecyclerView row holder for a text message that finds the number, time and body text views and
 * the message layout once in the constructor. messageLayout is a LinearLayout here, so the row's
 * message_layout_gpve view must be one or the assignment throws ClassCastException.
 */
package app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobiwhale.gpve.R;

public class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView phoneNumber;
    public TextView messageTime;
    public TextView messageText;
    public LinearLayout messageLayout;

    public TextMessageViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        phoneNumber = itemView.findViewById(R.id.phone_numberGpve);
        messageTime = itemView.findViewById(R.id.message_time_gpve);
        messageText = itemView.findViewById(R.id.message_gpve);
        messageLayout = itemView.findViewById(R.id.message_layout_gpve);
    }
}
