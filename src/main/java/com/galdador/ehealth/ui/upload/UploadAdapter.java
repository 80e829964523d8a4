/*
 * Feeds a RecyclerView from one flat list of UploadSection items, where each item's isHeader flag
 * decides whether it shows as a type header or as an image row. getItemViewType turns that flag
 * into TYPE_HEADER or TYPE_IMAGE, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills that row's views. Clicks go to the two listeners passed in, which learn
 * their item from the view tag. The list is held by reference and handed out by getData, so
 * whoever edits it must notify this adapter afterwards.
 */
package com.galdador.ehealth.ui.upload;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.utils.ImageLoadUtils;

import java.util.List;

/**
 * The image types (header rows) and their images (image rows) of the upload screen. The layouts
 * are inflated only when rows are made, so an adapter that only holds data may pass 0 for them.
 * A header's add button and an image row carry their UploadSection as the view's tag.
 */
public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.Holder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;

    private final int layoutResId;
    private final int headerLayoutResId;
    private final String operType;
    /**
     * Stored as given, not copied; header and image items share this one list in display order.
     */
    private final List<UploadSection> data;
    private final View.OnClickListener onAddClick;
    private final View.OnClickListener onImageClick;

    public UploadAdapter(int layoutResId, int headerLayoutResId, String operType, List<UploadSection> data,
                         View.OnClickListener onAddClick, View.OnClickListener onImageClick) {
        this.layoutResId = layoutResId;
        this.headerLayoutResId = headerLayoutResId;
        this.operType = operType;
        this.data = data;
        this.onAddClick = onAddClick;
        this.onImageClick = onImageClick;
    }

    public List<UploadSection> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isHeader ? TYPE_HEADER : TYPE_IMAGE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the view type picks the layout, so a 0 id passed in for data-only use would be
        // inflated here if rows were ever made.
        int layout = viewType == TYPE_HEADER ? headerLayoutResId : layoutResId;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UploadSection item = data.get(position);
        if (item.isHeader) {
            TextView txtTypeName = (TextView) holder.itemView.findViewById(R.id.txtTypeName);
            TextView txtComment = (TextView) holder.itemView.findViewById(R.id.txtComment);
            View btnAdd = holder.itemView.findViewById(R.id.btnAdd);
            // A REQUIRED_COUNT of "3" gives 3, and the name then gains the minimum-count suffix;
            // an empty count gives 0 and the bare type name.
            int required = requiredCount(item);
            txtTypeName.setText(required > 0 ? item.getTypeName() + "（至少" + required + "张）" : item.getTypeName());
            txtComment.setText(item.getComment());
            // Hides the comment view when the comment is null or empty, so no blank line is left
            // under the name.
            txtComment.setVisibility(TextUtils.isEmpty(item.getComment()) ? View.GONE : View.VISIBLE);
            // Read mode only shows what is stored.
            btnAdd.setVisibility("read".equals(operType) ? View.GONE : View.VISIBLE);
            // One listener serves every header, so the tag is the only way onAddClick can tell
            // which section was tapped.
            btnAdd.setTag(item);
            btnAdd.setOnClickListener(onAddClick);
        } else {
            ImageView imgPhoto = (ImageView) holder.itemView.findViewById(R.id.imgPhoto);
            ImageLoadUtils.load(holder.itemView.getContext(), item.getImagePath(), imgPhoto);
            ((TextView) holder.itemView.findViewById(R.id.txtImageName)).setText(item.getImageName());
            ((TextView) holder.itemView.findViewById(R.id.txtState)).setText(stateText(item));
            // Tag and listener are set on every bind because holders are recycled between rows.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(onImageClick);
        }
    }

    /** The header's REQUIRED_COUNT as a number, 0 when it has none. */
    static int requiredCount(UploadSection header) {
        // Integer.parseInt throws NumberFormatException on any non-numeric value, such as one with
        // spaces; null counts as empty through TextUtils.isEmpty.
        return TextUtils.isEmpty(header.getRequiredCount()) ? 0 : Integer.parseInt(header.getRequiredCount());
    }

    /**
     * Maps an upload state to its label; only the uploading label includes getProgress, so a
     * progress of 40 ends the text with "40%", and an unmatched state gives an empty string.
     */
    static String stateText(UploadSection item) {
        switch (item.getState()) {
            case UploadSection.WATTING:
                return "等待上传";
            case UploadSection.UPLOADING:
                return "上传中 " + item.getProgress() + "%";
            case UploadSection.FAILURE:
                return "上传失败，点击重试";
            case UploadSection.SUCCESS:
                return "已上传";
            default:
                return "";
        }
    }

    /**
     * Keeps no view references, so binding looks each view up by id every time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
