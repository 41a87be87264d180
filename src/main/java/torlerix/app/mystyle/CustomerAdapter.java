/*
 * Binds Customer records into RecyclerView rows built from the item_customer layout. Each field is
 * shown as a "Label : value" line. onCreateViewHolder inflates a row and caches its text views in
 * a ViewHolder. onBindViewHolder fills those views from the record at the given position in the
 * list passed to the constructor.
 */
package torlerix.app.mystyle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter keeps this list by reference. getItemCount and onBindViewHolder read the
     * caller's list as it is now, so the caller must notify the adapter after any change.
     */
    private List<Customer> customerList;


    public CustomerAdapter(Context mContext, List<Customer> customerList) {
        this.context = mContext;
        this.customerList = customerList;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer, parent, false);

        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final CustomerAdapter.ViewHolder holder, final int position) {
        Customer customer = customerList.get(position);
        // Logs each bound customer's name at error level under the tag "Name".
        Log.e("Name",customer.getName());
        holder.tvName.setText("Name : "+customer.getName());
        // Concatenation turns whatever each getter returns into text; an object that is null shows
        // as "null" after its label.
        holder.tvAge.setText("Age : "+customer.getAge());
        holder.tvNotes.setText("Notes : "+customer.getNotes());
        holder.tvGender.setText("Gender : "+customer.getGender());
        holder.tvMobile.setText("Mobile : "+customer.getMobile());
        holder.tvNotes.setText("Notes : "+customer.getNotes());
        holder.tvAddress.setText("Address : "+customer.getAddress());
        holder.tvTags.setText("Tags : "+customer.getTags());
    }


    @Override
    public int getItemCount() {
        return customerList.size();
    }



    /**
     * Holds the seven text views of one row, found once at creation, so that binding only sets
     * their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvAge;
        private TextView tvGender;
        private TextView tvMobile;
        private TextView tvAddress;
        private TextView tvNotes;
        private TextView tvTags;
        public ViewHolder(View view) {
            super(view);
            tvName=view.findViewById(R.id.tvName);
            tvAge=view.findViewById(R.id.tvAge);
            tvGender=view.findViewById(R.id.tvGender);
            tvMobile=view.findViewById(R.id.tvMobile);
            tvAddress=view.findViewById(R.id.tvAddress);
            tvNotes=view.findViewById(R.id.tvNotes);
            tvTags=view.findViewById(R.id.tvTags);

        }

    }



}
