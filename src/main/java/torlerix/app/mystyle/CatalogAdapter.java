/*
 * Binds a list of Catalog entries into RecyclerView rows, using one item_catalog layout per entry.
 * onCreateViewHolder inflates a row and caches its views in a ViewHolder. onBindViewHolder fills
 * those views from the entry at the given position, with each field shown as a "Label : value"
 * line and the picture loaded through Picasso.
 */
package torlerix.app.mystyle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter stores this list by reference and does not copy it. getItemCount and
     * onBindViewHolder read it directly, so whoever changes the list must notify the adapter
     * afterwards.
     */
    private List<Catalog> catalogList;
    int selectedPos=-1;


    public CatalogAdapter(Context mContext, List<Catalog> catalogList) {
        this.context = mContext;
        this.catalogList = catalogList;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_catalog, parent, false);

        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final CatalogAdapter.ViewHolder holder, final int position) {
        Catalog catalog = catalogList.get(position);
        // String concatenation turns a null from any getter into the text "null" after the label.
        holder.tvName.setText("Name : "+catalog.getName());
        holder.tvModel.setText("Model : "+catalog.getModel());
        holder.tvNotes.setText("Notes : "+catalog.getNotes());
        holder.tvPrice.setText("Price : "+catalog.getPrice());

        // Picasso shows the logo drawable in the ImageView until the image at getImageUrl has
        // loaded.
        Picasso.with(context)
                .load(catalog.getImageUrl())
                .placeholder(R.drawable.logo)
                .into(holder.ivImage);



    }


    @Override
    public int getItemCount() {
        return catalogList.size();
    }



    /**
     * Looks up each row's views once, when the row is created, so that binding does not repeat the
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImage;
        private TextView tvName;
        private TextView tvModel;
        private TextView tvNotes;
        private TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ivImage=view.findViewById(R.id.ivImage);
            tvName=view.findViewById(R.id.tvName);
            tvPrice=view.findViewById(R.id.tvPrice);
            tvNotes=view.findViewById(R.id.tvNotes);
            tvModel=view.findViewById(R.id.tvModel);
          }

    }



}
