/*
 * Shows the orders belonging to the customers of the user whose mobile number is stored. When the
 * view is created, it reads the mobile number and name from the "preference" SharedPreferences,
 * greets the user if a number is stored, attaches ordersList to an OrderAdapter and calls
 * getCustomers. getCustomers queries the API by mobile number and calls getOrders once for each
 * customer id in the returned "data" array. Each getOrders response merges its orders into the
 * shared ordersList, removing duplicates by mid, and notifies the adapter. Tapping the refresh
 * icon clears the list and runs the whole chain again.
 */
package torlerix.app.mystyle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import torlerix.app.mystyle.api.ApiConnection;
import torlerix.app.mystyle.api.OnApiResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class HomeFragment extends Fragment {

    /**
     * This same list instance is passed to mAdapter. Every add or clear made here changes what the
     * RecyclerView shows once notifyDataSetChanged runs.
     */
    private List<Orders> ordersList = new ArrayList<>();
    OrderAdapter mAdapter;
    RecyclerView recycler;
    ImageView ivRefersh;
    /**
     * Defaults to "0" when no mobile number is stored; onCreateView treats "0" as meaning no user.
     */
    String Mobile;
    SharedPreferences mSharedPreferences;
    TextView tvName;
    String Name;
    /**
     * Holds the Orders most recently built in getOrders; each new order is assigned here before it
     * is added to the list.
     */
    Orders orders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orders, container, false);

        tvName=rootView.findViewById(R.id.tvName);

        mSharedPreferences=getActivity().getSharedPreferences("preference",Context.MODE_PRIVATE);
        Mobile=mSharedPreferences.getString("mobile","0");
        Name=mSharedPreferences.getString("name","");

        // The greeting is written only when a real mobile number was stored; with the "0" default,
        // tvName keeps the text the layout gives it.
        if(!TextUtils.equals(Mobile,"0")){
            tvName.setText("Hi "+Name+",");
        }


        mAdapter = new OrderAdapter(getContext(), ordersList);

        recycler = rootView.findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mLayoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(mAdapter);
        // Loading starts right after the adapter is attached, so rows appear as each getOrders
        // response arrives.
        getCustomers();

        ivRefersh=rootView.findViewById(R.id.ivRefersh);
        // Stays hidden until the first customer query ends with success, failure or an exception,
        // so refresh cannot be tapped before that point.
        ivRefersh.setVisibility(View.GONE);
        ivRefersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the list first makes the next getOrders response take the empty-list
                // branch. The notify empties the screen while the new requests run.
                ordersList.clear();
                mAdapter.notifyDataSetChanged();
                getCustomers();
            }
        });
        return rootView;
    }

    /**
     * Fetches the orders of one customer id on a background thread through AsyncTask.execute, then
     * merges them into ordersList.
     */
    public void getOrders(final String UserId){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {


                    final String Url = "http://shop.example/api.php?cid="+UserId;
                    Log.e("Url",Url);





                    new ApiConnection().connect(new OnApiResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {

                            try{
                                JSONArray jsonArray=jsonObject.getJSONArray("data");
                                // Empty-list case: every order in the response is added without a
                                // duplicate check, because the list holds nothing to compare
                                // against.
                                if(ordersList.size()==0) {


                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsn = jsonArray.getJSONObject(i);
                                        // Every field is read with getString, which throws
                                        // JSONException if a key is absent. That stops processing
                                        // of this response, but any orders added before the
                                        // failure stay in the list.
                                        orders = new Orders(jsn.getString("mid"),jsn.getString("status"),
                                                jsn.getString("ordergivenby"),jsn.getString("ordergivenfor"),jsn.
                                                getString("item"),jsn.getString("measurement"),jsn.getString("notes"),
                                                jsn.getString("orderdate"),jsn.getString("deadlinedate"),
                                                jsn.getString("delivereddate"),jsn.getString("tags"),jsn.
                                                getString("amount"),jsn.getString("paid"),jsn.getString("balance"));

                                        ordersList.add(orders);

                                    }
                                }
                                else{
                                    // Add only orders whose id is not in the list yet
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                         // Non-empty case: each incoming order's mid is compared
                                         // with every order already in the list, and k counts the
                                         // matches. Only an order with k == 0 is added. For
                                         // example, if the list holds mids 7 and 9 and the
                                         // response carries 9 and 12, only 12 is appended.
                                         JSONObject jsn = jsonArray.getJSONObject(i);
                                        int k=0;

                                        for(int j=0;j<ordersList.size();j++){
                                            Orders temporders=ordersList.get(j);
                                            if(TextUtils.equals(temporders.getMid(),jsn.getString("mid"))){
                                                k++;
                                            }

                                        }
                                        if(k==0){
                                            orders = new Orders(jsn.getString("mid"),jsn.getString("status"),
                                                    jsn.getString("ordergivenby"),jsn.getString("ordergivenfor"),jsn.
                                                    getString("item"),jsn.getString("measurement"),jsn.getString("notes"),
                                                    jsn.getString("orderdate"),jsn.getString("deadlinedate"),
                                                    jsn.getString("delivereddate"),jsn.getString("tags"),jsn.
                                                    getString("amount"),jsn.getString("paid"),jsn.getString("balance"));

                                            ordersList.add(orders);

                                        }
                                    }



                                }

                                // The adapter is notified once after the whole batch, not after
                                // each insert.
                                mAdapter.notifyDataSetChanged();


                            }catch (JSONException e){
                                // After a parse error the list may already hold part of the batch,
                                // so the adapter is still notified to show those rows.
                                mAdapter.notifyDataSetChanged();
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String message) {

                        }

                    }, null, Url);
                }
                catch (final Exception e){
                    // Exceptions thrown on the background thread are shown as a toast, which is
                    // posted to the UI thread because Toast must be created there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    });

                }


            }
        });
    }


    /**
     * Looks up the customers linked to the stored mobile number and starts one getOrders request
     * per customer. Those requests run independently, so their responses can arrive and merge in
     * any order.
     */
    public void getCustomers(){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {


                    final String Url = "http://shop.example/api.php?mobile="+Mobile;
                    Log.e("Url",Url);
                    new ApiConnection().connect(new OnApiResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {

                            try{
                                // A response with no "data" key is treated as having no customers:
                                // no orders are requested, but the refresh icon is still shown.
                                if(jsonObject.has("data")){
                                    JSONArray jsonArray=jsonObject.getJSONArray("data");

                                    // Load the orders of each customer
                                    for(int i=0;i<jsonArray.length();i++){

                                        JSONObject jsn = jsonArray.getJSONObject(i);
                                        // Each cid gets its own request. Because getOrders checks
                                        // mids against the list, an order that comes back again in
                                        // a later response is not added twice.
                                        getOrders(jsn.getString("cid"));



                                    }
                                }
                                ivRefersh.setVisibility(View.VISIBLE);
                            }
                            catch (JSONException e){
                                // A malformed customer entry hides the icon. Any getOrders calls
                                // already started for earlier entries keep running.
                                ivRefersh.setVisibility(View.GONE);
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String message) {
                            // A failed customer query still shows the icon, so the user can try
                            // again.
                            ivRefersh.setVisibility(View.VISIBLE);
                        }

                    }, null, Url);
                }
                catch (final Exception e){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An exception while setting up the customer query hides the icon and
                            // shows the message as a toast.
                            ivRefersh.setVisibility(View.GONE);
                            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    });

                }


            }
        });


    }



}
