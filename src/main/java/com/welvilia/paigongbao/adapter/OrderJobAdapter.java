/*
 * Fills a ListView-style list of order job rows, each with the worker's name, mobile number, a
 * star rating and one action button. The type given at construction picks the mode: in mode 1 the
 * button dials the worker and the rating shows the historical star value; in mode 2 the rating
 * shows the job's own star and the button, shown only while that star is zero or less, opens the
 * evaluation screen. Rows are reused through a holder kept in the view's tag.
 */
package com.welvilia.paigongbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.activity.boss.OrderJobActivity;
import com.welvilia.paigongbao.activity.boss.OrderJobEvaluatActivity;
import com.welvilia.paigongbao.bean.OrderModel;
import com.welvilia.wsybase.utils.PhoneDialer;

import java.util.List;

public class OrderJobAdapter extends BaseAdapter {


    private Context context;
    private  List<OrderModel.OrderJob> jobs;
    /**
     * 1 selects contact mode and 2 evaluate mode; any other value binds only name and mobile and
     * leaves button and rating as they were.
     */
    private int type;


    public OrderJobAdapter(Context context,List<OrderModel.OrderJob> jobs,int type){
        this.jobs=jobs;
        this.context=context;
        this.type=type;
    }
    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        OrderJobViewHolder holder=null;
        final OrderModel.OrderJob job=jobs.get(position);
        // A new row has its child views looked up once and cached in the holder; a reused row
        // takes that holder back from its tag.
        if (view == null) {
            holder=new OrderJobViewHolder();
            view = View.inflate(context, R.layout.order_job_item, null);
            holder.nameView=(TextView)view.findViewById(R.id.tv_name);
            holder.mobileView = (TextView)view.findViewById(R.id.tv_mobile);
            holder.actionButton = (Button)view.findViewById(R.id.button);
            holder.ratingBar = (RatingBar)view.findViewById(R.id.ratingbar);

            view.setTag(holder);

        }else{
            holder= (OrderJobViewHolder)view.getTag();
        }
        holder.nameView.setText(job.getWorkerName());
        holder.mobileView.setText(job.getWorkerMobile());


        if(type==1){
            holder.actionButton.setText("联系他");
            holder.actionButton.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so a reused button dials this row's number.
            holder.actionButton.setOnClickListener(new CallClickListener(job.getWorkerMobile()));

            holder.ratingBar.setRating(job.getStarHistory());
        }else if(type == 2){
            holder.ratingBar.setRating(job.getStar());

            // A star of zero or less means the job has no rating yet; once rated the button is
            // hidden.
            if(job.getStar()<=0){
                holder.actionButton.setText("评价");
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setOnClickListener(new EvaluateClickListener(job.getId()));
            }else{
                holder.actionButton.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /* view holder class*/
    public final class OrderJobViewHolder {
        public TextView nameView;
        public TextView mobileView;
        public Button actionButton;
        public RatingBar ratingBar;
    }



    private class CallClickListener implements View.OnClickListener{

        String workerMobile;
        public CallClickListener(String workerMobile){
            this.workerMobile=workerMobile;
        }
        @Override
        public void onClick(View v) {
            PhoneDialer.callPhone(context,workerMobile);
        }
    }
    private class EvaluateClickListener implements View.OnClickListener{
        int jobId;

        public EvaluateClickListener(int jobId){
            this.jobId=jobId;
        }
        @Override
        public void onClick(View v) {
            // The job id travels as the jobId extra; the context must be an OrderJobActivity,
            // which receives the result under request code 10005.
            Intent intent = new Intent(context, OrderJobEvaluatActivity.class);
            intent.putExtra("jobId",jobId);
            ((OrderJobActivity) context).startActivityForResult(intent, 10005);
        }

    }


}
