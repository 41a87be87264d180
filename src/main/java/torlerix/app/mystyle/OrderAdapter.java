/*
 * Shows each Orders entry as a collapsible row built from the item_order layout. Binding converts
 * the three date fields from seconds to formatted text, fills every text view and resets the row
 * to its collapsed state. In that state only the item, status, order date and delivery date are
 * visible, and the More and Less buttons show or hide the other nine fields. Tapping a row's
 * feedback icon opens FeedbackActivity, passing that order's mid as the "orderid" extra. The
 * adapter reads the list reference it was given, so its owner must notify it after changing the
 * list.
 */
package torlerix.app.mystyle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context context;
    private List<Orders> ordersList;
    /**
     * Shared by onBindViewHolder and the feedback click handler. Each of them overwrites it before
     * reading it, so it holds whichever order was handled last and carries no meaning between
     * calls.
     */
    Orders orders;

    public OrderAdapter(Context mContext, List<Orders> ordersList) {
        this.context = mContext;
        this.ordersList = ordersList;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);

        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final OrderAdapter.ViewHolder holder, final int position) {
        orders = ordersList.get(position);
        // Each date starts as empty text, so a missing timestamp shows just its label.
        String DeliverDate = "";
        String OrderDate = "";
        String DeadlineDate = "";
        // Dates arrive as Unix timestamps in seconds
        if(!TextUtils.isEmpty(orders.getOrderDate())) {
            // The value is in seconds and Date takes milliseconds, hence the multiplication by
            // 1000; for example, 1500000000 becomes 1500000000000 ms. Long.parseLong throws
            // NumberFormatException for a non-empty value that is not a number.
            Date date = new Date(Long.parseLong(orders.getOrderDate()) * 1000);
             // Android's DateFormat.format renders the time in the device's default time zone.
             OrderDate = DateFormat.format("dd-MM-yyyy hh:mm",  date).toString();
        }
        if(!TextUtils.isEmpty(orders.getDeadLineDate())) {
            Date dateDeadline = new Date(Long.parseLong(orders.getDeadLineDate()) * 1000);
            DeadlineDate = DateFormat.format("dd-MM-yyyy hh:mm", dateDeadline).toString();
        }
        if(!TextUtils.isEmpty(orders.getDeliveredDate())) {
            Date dateDeliver = new Date(Long.parseLong(orders.getDeliveredDate()) * 1000);
            DeliverDate = DateFormat.format("dd-MM-yyyy hh:mm", dateDeliver).toString();
        }

        // The order id goes on a second line of the item text.
        holder.tvItem.setText("Item : "+orders.getItem()+"\nOrder Id: "+orders.getMid());
        holder.tvStatus.setText("Status : "+orders.getStatus());
        holder.tvOrderDate.setText("Order Date : "+OrderDate);
        holder.tvDeliveryDate.setText("Delivery Date : "+DeliverDate);
        holder.tvOrderGivenBy.setText("Order Given By : "+orders.getOrderGivenBy());
        holder.tvOrderGivenFor.setText("Order Given For : "+orders.getOrderGivenFor());
        holder.tvMeasurement.setText("Measurement : "+orders.getMeasurement());
        holder.tvDeadLineDate.setText("DeadLine Date : "+DeadlineDate);
        holder.tvNotes.setText("Notes : "+orders.getNotes());
        holder.tvTags.setText("Tags : "+orders.getTags());
        holder.tvAmount.setText("Amount : "+orders.getAmount());
        holder.tvPaid.setText("Paid : "+orders.getPaid());
        holder.tvBalance.setText("Balance : "+orders.getBalance());
        // Rows are recycled, so every bind resets them to collapsed; otherwise a holder left
        // expanded for one order would show the next order expanded too.
        holder.tvOrderGivenBy.setVisibility(View.GONE);
        holder.tvOrderGivenFor.setVisibility(View.GONE);
        holder.tvMeasurement.setVisibility(View.GONE);
        holder.tvDeadLineDate.setVisibility(View.GONE);
        holder.tvNotes.setVisibility(View.GONE);
        holder.tvTags.setVisibility(View.GONE);
        holder.tvAmount.setVisibility(View.GONE);
        holder.tvPaid.setVisibility(View.GONE);
        holder.tvBalance.setVisibility(View.GONE);
        holder.btnMore.setVisibility(View.VISIBLE);
        holder.btnLess.setVisibility(View.GONE);

        // The More and Less listeners are reassigned on every bind. They only change visibility
        // inside this holder, so they do not need the position.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvOrderGivenBy.setVisibility(View.VISIBLE);
                holder.tvOrderGivenFor.setVisibility(View.VISIBLE);
                holder.tvMeasurement.setVisibility(View.VISIBLE);
                holder.tvDeadLineDate.setVisibility(View.VISIBLE);
                holder.tvNotes.setVisibility(View.VISIBLE);
                holder.tvTags.setVisibility(View.VISIBLE);
                holder.tvAmount.setVisibility(View.VISIBLE);
                holder.tvPaid.setVisibility(View.VISIBLE);
                holder.tvBalance.setVisibility(View.VISIBLE);
                holder.btnLess.setVisibility(View.VISIBLE);
                holder.btnMore.setVisibility(View.GONE);
            }
        });

        // Less restores exactly the collapsed state that binding sets.
        holder.btnLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvOrderGivenBy.setVisibility(View.GONE);
                holder.tvOrderGivenFor.setVisibility(View.GONE);
                holder.tvMeasurement.setVisibility(View.GONE);
               holder. tvDeadLineDate.setVisibility(View.GONE);
               holder. tvNotes.setVisibility(View.GONE);
               holder. tvTags.setVisibility(View.GONE);
               holder.tvAmount.setVisibility(View.GONE);
               holder. tvPaid.setVisibility(View.GONE);
               holder. tvBalance.setVisibility(View.GONE);
               holder. btnMore.setVisibility(View.VISIBLE);
               holder. btnLess.setVisibility(View.GONE);
            }
        });

    }




    @Override
    public int getItemCount() {
        return ordersList.size();
    }



    /**
     * Caches all views of one row, found once at creation. The feedback listener is also attached
     * here, once per holder, rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItem;
        private TextView tvStatus;
        private TextView tvOrderDate;
        private TextView tvDeliveryDate;
        private TextView tvOrderGivenBy;
        private TextView tvOrderGivenFor;
        private TextView tvMeasurement;
        private TextView tvDeadLineDate;
        private TextView tvNotes;
        private TextView tvTags;
        private TextView tvAmount;
        private TextView tvPaid;
        private TextView tvBalance;
        private Button btnMore;
        private Button btnLess;
        private ImageView ivFeedback;
        public ViewHolder(View view) {
            super(view);
            tvItem=view.findViewById(R.id.tvItem);
            tvStatus=view.findViewById(R.id.tvStatus);
            tvOrderDate=view.findViewById(R.id.tvOrderDate);
            tvDeliveryDate=view.findViewById(R.id.tvDeliveryDate);
            tvOrderGivenBy=view.findViewById(R.id.tvOrderGivenBy);
            tvOrderGivenFor=view.findViewById(R.id.tvOrderGivenFor);
            tvMeasurement=view.findViewById(R.id.tvMeasurement);
            tvDeadLineDate=view.findViewById(R.id.tvDeadLineDate);
            tvNotes=view.findViewById(R.id.tvNotes);
            tvTags=view.findViewById(R.id.tvTags);
            tvAmount=view.findViewById(R.id.tvAmount);
            tvPaid=view.findViewById(R.id.tvPaid);
            tvBalance=view.findViewById(R.id.tvBalance);
            btnMore=view.findViewById(R.id.btnMore);
            btnLess=view.findViewById(R.id.btnLess);
            ivFeedback=view.findViewById(R.id.ivFeedback);
            ivFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The order is looked up by getAdapterPosition when the icon is tapped, so it
                    // matches whatever order the holder shows at that moment, not the one shown
                    // when the holder was created.
                    orders=ordersList.get(getAdapterPosition());
                    Intent i=new Intent(context,FeedbackActivity.class);
                    i.putExtra("orderid",orders.getMid());
                    context.startActivity(i);

                }
            });
        }

    }




}
