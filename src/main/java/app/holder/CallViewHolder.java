/*
 * RecyclerView row holder that looks up the phone number and name text views and the message
 * layout once in the constructor, so binding code reuses the references. findViewById gives null
 * for any id the inflated row lacks.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mobiwhale.gpve.R;

public class CallViewHolder extends RecyclerView.ViewHolder {


    public View rootView;
    public TextView phoneNumber;
    public TextView nameText;
    public ConstraintLayout messageLayout;

    public CallViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        phoneNumber = itemView.findViewById(R.id.phone_numberGpve);
        nameText = itemView.findViewById(R.id.name_gpve);
        messageLayout = itemView.findViewById(R.id.message_layout_gpve);
    }
}
