/*
 * Shows CountryCodeBean rows in a RecyclerView, each with an optional index header, a country
 * name, a phone code and a divider. setData swaps in the rows and redraws everything. Each holder
 * registers one click listener when it is created, and that listener forwards the row at the
 * holder's current position to the callback set through setOnItemClickListener.
 */
package com.video.meng.guo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.CountryCodeBean;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CodeViewHolder> {
    private static final String TAG = "CountryCodeAdapter";
    private Context mContext;
    /**
     * Holds the same list object passed to setData; until then it is null, and getItemCount
     * reports zero rows.
     */
    private List<CountryCodeBean> list;

    public CountryCodeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<CountryCodeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public CodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_country_code, null);
        return new CodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CodeViewHolder holder, int position) {
        // Holders are reused, so both branches set text and visibility. An empty or null key hides
        // the header with GONE so it takes no space; a key such as "A" shows it.
        String index = list.get(position).getKey();
        if (TextUtils.isEmpty(index)) {
            holder.index.setText("");
            holder.index.setVisibility(View.GONE);
        } else {
            holder.index.setText(index);
            holder.index.setVisibility(View.VISIBLE);
        }
        holder.name.setText(list.get(position).getCountryName());
        String code = list.get(position).getPhoneCode();
        // A code stored as the literal text "(null)" is shown unchanged; any other value gets a
        // plus sign, so "86" becomes "+86".
        if (!code.equals("(null)")) {
            code = "+" + code;
        }
        holder.code.setText(code);
        // INVISIBLE rather than GONE keeps the divider's space, so a row is the same height
        // whether or not its divider is drawn.
        holder.line.setVisibility( list.get(position).isShowItemDecoration?View.VISIBLE:View.INVISIBLE);
    }

    private OnItemClickListener<CountryCodeBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<CountryCodeBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class CodeViewHolder extends RecyclerView.ViewHolder {
        TextView index, name, code;
        View line;

        private CodeViewHolder(@NonNull View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.index);
            name = itemView.findViewById(R.id.name);
            code = itemView.findViewById(R.id.code);
            line = itemView.findViewById(R.id.line);
            // Attached once per holder. The row is looked up on each click from
            // getAdapterPosition, so the click follows whatever row the holder is currently
            // showing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(list.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }
}
