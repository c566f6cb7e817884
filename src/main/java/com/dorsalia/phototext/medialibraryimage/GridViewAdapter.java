/*
 * Shows a bucket's media as a three-column RecyclerView grid of square thumbnails, each labeled
 * with its file size. onBindViewHolder sizes each cell from the screen width, formats the size
 * with setBytes, and starts an ImageLoadAsync on MediaAsync's shared pool. A tap hands the item's
 * path back through the static NavigationImageActivity.imageUri and finishes the activity with
 * RESULT_OK. The same tap updates selection state that this adapter shares with the
 * BucketGridAdapter and with the activity's imageuri and imageBucketList.
 */
package com.dorsalia.phototext.medialibraryimage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsalia.phototext.R;
import com.dorsalia.phototext.medialibraryimage.mediachooser.MediaModel;
import com.dorsalia.phototext.medialibraryimage.mediachooser.async.ImageLoadAsync;
import com.dorsalia.phototext.medialibraryimage.mediachooser.async.MediaAsync;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.Holder> {
    private NavigationImageActivity main;
    private boolean mIsFromVideo;
    private List<MediaModel> mGalleryModelList;
    private int mWidth;
    BucketGridAdapter bucketAdapter;
    int numberofitem=0;
    private String bucketName;
    private int bucketId;

    LayoutInflater viewInflater;

    public GridViewAdapter(NavigationImageActivity mainActivity, int pos, List<MediaModel> modelList, boolean isFromVideo,BucketGridAdapter bucketadapter,String bname, int bucketid) {
        super();
        // Creating the adapter writes the class-wide NavigationImageActivity.isBucketload field,
        // so construction has a side effect beyond this object.
        NavigationImageActivity.isBucketload=2;
        mGalleryModelList = modelList;
        main = mainActivity;
        mIsFromVideo = isFromVideo;
        bucketAdapter = bucketadapter;
        bucketName=bname;
       bucketId=bucketid;
        viewInflater = LayoutInflater
                .from(main);
    }




    @Override
    public GridViewAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.view_grid_item_media_chooser, parent, false);
        GridViewAdapter.Holder holder = new GridViewAdapter.Holder(itemView);
        return holder;


    }
    @Override
    public int getItemCount() {
        return mGalleryModelList.size();
    }

    @Override
    public void onBindViewHolder(final GridViewAdapter.Holder holder, final int position) {
        // The screen width is read on every bind. A 1080-pixel-wide screen gives 360-pixel square
        // cells, and the same width/3 is passed to the loader as the target image size.
        mWidth = main.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        lay.width = mWidth / 3;
        lay.height = mWidth / 3;

        holder.imageView.setLayoutParams(lay);


        // File.length() returns 0 for a missing file, which setBytes shows as "0 Byte". The catch
        // covers exceptions such as a null url, which new File rejects, and shows "0 byte"
        // instead.
        try {
            File file= new File(mGalleryModelList.get(position).url);
            holder.sizeTextView.setText(setBytes(file.length()));
        }catch (Exception ex){
            holder.sizeTextView.setText("0 byte");
        }

        // Loading runs off the main thread on MediaAsync's executor, and each bind starts a new
        // task for the row's url.
        new ImageLoadAsync(main, holder.imageView, mWidth / 3).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, mGalleryModelList.get(position).url);

        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() only schedules the activity to close, so the selection bookkeeping
                // below still runs in this same click.
                NavigationImageActivity.imageUri = mGalleryModelList.get(position).url;
                main.setResult(Activity.RESULT_OK);
                main.finish();
                // A path already in main.imageuri is deselected. Its flag in
                // thumbnailsselectionimage, indexed by this list's position, is cleared, the path
                // is removed, and the bucket's selected count drops by one.
                if (main.imageuri.contains(mGalleryModelList.get(position).url)){
                    bucketAdapter.thumbnailsselectionimage[position] = false;
                    if(main.imageuri.contains(mGalleryModelList.get(position).url)){
                        main.imageuri.remove(mGalleryModelList.get(position).url);
                    }
                    bucketAdapter.numberofitems--;
                    // Once the count no longer equals the bucket's size, the bucket id leaves
                    // imageBucketList. indexOf is used because List.remove(int) would remove by
                    // position rather than by value.
                    if(mGalleryModelList.size()!=bucketAdapter.numberofitems){
                        if(main.imageBucketList.contains(bucketId)) {
                            main.imageBucketList.remove(
                                    main.imageBucketList.indexOf(bucketId));
                        }
                    }
                }
                else {
                    // Otherwise the item is marked selected and its path is added once. When the
                    // count reaches the bucket size, for example 12 of 12, the bucket id is added
                    // once to imageBucketList.
                    bucketAdapter.thumbnailsselectionimage[position] = true;
                    if(!main.imageuri.contains(mGalleryModelList.get(position).url)){
                        main.imageuri.add(mGalleryModelList.get(position).url);
                    }
                    // numberofitem stays 0 in this class, so this removal only runs when the list
                    // is empty.
                    if(mGalleryModelList.size() ==  numberofitem){
                        main.imageBucketList.remove(main.currentPath);
                    }
                    bucketAdapter.numberofitems++;
                    if(mGalleryModelList.size() == bucketAdapter.numberofitems){
                        if(!main.imageBucketList.contains(bucketId)) {
                            main.imageBucketList.add(bucketId);
                        }
                    }

                }
            }
        });

    }

    /**
     * Formats a byte count with 1024-based units and two decimals. For example, 500 gives "500
     * Byte", 1536 gives 1536/1024 = "1.50 KB", and an exact boundary such as 1048576 gives "1 MB"
     * without decimals.
     */
    public String setBytes(long value) {
        DecimalFormat df = new DecimalFormat("0.00");
        String result;
        if (value < 1024){
            result = value + " Byte";
        }else if (value < (1024*1024)) {
            if (value == (1024)){
                result = "1 KB";
            }else {
                result = df.format((float) value / 1024) + " KB";
            }
        }else if (value < (1024*1024*1024)) {
            if (value == (1024*1024)){
                result = "1 MB";
            }else {
                result = df.format((float) value / (1048576)) + " MB";
            }
        }else {
            if (value == (1024*1024*1024)) {
                result = "1 GB";
            }else {
                // At or above 1 GB the value is divided as a float, so 2147483648 gives "2.00 GB".
                result = df.format((float) value / (1073741824)) + " GB";
            }
        }
        return result;
    }

    @Override
    public long getItemId(int i) {
        // Item ids are list positions, so an id follows the position rather than the media item.
        return i;

    }


    /**
     * Caches the thumbnail and size views, which are looked up once per inflated cell.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView sizeTextView;

        public Holder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
            sizeTextView = (TextView) v.findViewById(R.id.size);
        }

    }

}
