package talrovia.aniwa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import talrovia.aniwa.R;
import talrovia.aniwa.listener.OnItemClickListener;

/**
 * The downloads list: one row per AppInfo with its state, and a button that hands the row to the
 * listener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.AppViewHolder> {

    private List<AppInfo> mAppInfos;
    private OnItemClickListener<AppInfo> mListener;

    public void setData(List<AppInfo> appInfos) {
        mAppInfos = appInfos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<AppInfo> listener) {
        mListener = listener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indirilen, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final AppInfo appInfo = mAppInfos.get(position);
        holder.tvName.setText(appInfo.getName());
        holder.tvStatus.setText(appInfo.getStatusText());
        holder.tvDownloadPerSize.setText(appInfo.getDownloadPerSize());
        holder.progressBar.setProgress(appInfo.getProgress());
        holder.btnDownload.setImageResource(appInfo.getButtonImage());
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, holder.getAdapterPosition(), appInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAppInfos == null ? 0 : mAppInfos.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvStatus;
        public TextView tvDownloadPerSize;
        public ProgressBar progressBar;
        public ImageButton btnDownload;

        public AppViewHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            tvDownloadPerSize = (TextView) v.findViewById(R.id.tvDownloadPerSize);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            btnDownload = (ImageButton) v.findViewById(R.id.btnDownload);
        }
    }
}
