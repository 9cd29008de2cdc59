/*
 * Each window is inflated into this view the first time it is shown, and showing one hides the
 * other. The data window reads the screenshot folder into imageList and fills the grid adapter's
 * list in place with the current page's slice. A tap opens ImagePreActivity at the image's index
 * in the full list, or ticks the image in edit mode, where delete removes the ticked files and
 * reloads. The history window gets a new adapter from HistoryUtil on each show, and a tap resolves
 * the entry's id through HomeActivity.cartInfo and passes the experiment to the callback.
 */
package com.aldelix.cart.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.aldelix.cart.LabConsts;
import com.aldelix.cart.activity.HomeActivity;
import com.aldelix.cart.activity.ImagePreActivity;
import com.aldelix.cart.databinding.LayoutDataWindowBinding;
import com.aldelix.cart.databinding.LayoutHistoryWindowBinding;
import com.aldelix.cart.entity.HistoryUtil;
import com.aldelix.cart.view.adapter.HistoryListViewAdapter;
import com.aldelix.cart.view.adapter.ImageGridAdapter;
import com.zenmevex.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data tab (saved screenshots, a page at a time) and the history tab (recently opened
 * experiments), one shown at a time. Each window is inflated when first shown: both share ids
 * with layout_home (bottomLayout, appIV), which must be bound before.
 */
public class BottomWindowContainer extends RelativeLayout implements View.OnClickListener {

    /**
     * Images per grid page.
     */
    private static final int PAGE_SIZE = 8;

    private LayoutDataWindowBinding dataBinding;
    private LayoutHistoryWindowBinding historyBinding;
    private ImageGridAdapter imageAdapter;
    private HistoryListViewAdapter historyAdapter;
    private ExpViewCallBack callBack;
    /**
     * Every path in the folder; the grid adapter holds only the current page's slice of it.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Zero-based; showPage clamps it to the valid pages.
     */
    private int page = 0;
    /**
     * While true, grid taps tick images instead of opening the preview.
     */
    private boolean isEditing = false;

    public BottomWindowContainer(Context context) {
        super(context);
    }

    public BottomWindowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told when an entry of the history list is tapped.
     */
    public void setCallBack(ExpViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void showDataWindow() {
        if (dataBinding == null) {
            dataBinding = LayoutDataWindowBinding.inflate(LayoutInflater.from(getContext()), this, true);
            // Starts empty; showPage later fills this adapter's own list in place.
            imageAdapter = new ImageGridAdapter(getContext(), new ArrayList<String>());
            dataBinding.gridView.setAdapter(imageAdapter);
            dataBinding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isEditing) {
                        imageAdapter.setChecked(position);
                    } else {
                        Intent intent = new Intent(getContext(), ImagePreActivity.class);
                        intent.putExtra("image", imageList);
                        // Turns the position in the grid into an index in the full list, e.g. page
                        // 1, cell 3 gives 8 + 3 = 11.
                        intent.putExtra("position", page * PAGE_SIZE + position);
                        getContext().startActivity(intent);
                    }
                }
            });
            dataBinding.leftIV.setOnClickListener(this);
            dataBinding.rightIV.setOnClickListener(this);
            dataBinding.editImageTV.setOnClickListener(this);
            dataBinding.deleteImageTV.setOnClickListener(this);
            dataBinding.cancelImageTV.setOnClickListener(this);
            // Sets the starting button state: edit shown, delete and cancel hidden.
            setEditing(false);
        }
        dataBinding.getRoot().setVisibility(VISIBLE);
        if (historyBinding != null) {
            historyBinding.getRoot().setVisibility(GONE);
        }
        // Reloaded on every show, so new screenshots appear and the page is clamped if images went
        // away.
        loadImages();
    }

    public void showHistoryWindow() {
        if (historyBinding == null) {
            historyBinding = LayoutHistoryWindowBinding.inflate(LayoutInflater.from(getContext()), this, true);
            historyBinding.historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Needs setCallBack to have been called and HomeActivity.cartInfo to be loaded
                    // before the first tap.
                    callBack.processSelectedExpView(
                            HomeActivity.cartInfo.getExpByID(historyAdapter.getItemExpID(position)));
                }
            });
        }
        historyBinding.getRoot().setVisibility(VISIBLE);
        if (dataBinding != null) {
            dataBinding.getRoot().setVisibility(GONE);
        }
        // A fresh adapter on every show, so the list reflects entries recorded since the last
        // show.
        historyAdapter = new HistoryListViewAdapter(getContext(), HistoryUtil.getAllObject(getContext()));
        historyBinding.historyListView.setAdapter(historyAdapter);
    }

    /**
     * Reloads the window on show, e.g. after an experiment added a screenshot or an entry.
     */
    public void refresh() {
        // History is checked first; since each show hides the other window, at most one of them is
        // visible.
        if (historyBinding != null && historyBinding.getRoot().getVisibility() == VISIBLE) {
            showHistoryWindow();
        } else if (dataBinding != null && dataBinding.getRoot().getVisibility() == VISIBLE) {
            showDataWindow();
        }
    }

    private void loadImages() {
        imageList = new ArrayList<>();
        // When getFile returns null, imageList stays empty and one empty page is shown.
        List<File> files = FileUtil.getFile(new File(LabConsts.getScreenShotPath()));
        if (files != null) {
            for (File file : files) {
                imageList.add(file.getAbsolutePath());
            }
        }
        // Keeps the current page; showPage moves it back if the list became shorter.
        showPage(page);
    }

    private int getPageCount() {
        // Ceiling division with a floor of one page: 0 images gives 1, 8 gives 1, 9 gives 2.
        return Math.max(1, (imageList.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private void showPage(int newPage) {
        // Example: with 9 images (2 pages), asking for page 3 shows page 1 and asking for -1 shows
        // page 0.
        page = Math.max(0, Math.min(newPage, getPageCount() - 1));
        int start = page * PAGE_SIZE;
        ArrayList<String> pageList = imageAdapter.getImageList();
        pageList.clear();
        // Example: page 1 of 11 images takes indices 8 up to 11, three items; an empty list gives
        // subList(0, 0).
        pageList.addAll(imageList.subList(start, Math.min(start + PAGE_SIZE, imageList.size())));
        imageAdapter.notifyDataSetChanged();
        // An empty folder shows "1/1".
        dataBinding.pageTV.setText((page + 1) + "/" + getPageCount());
    }

    private void setEditing(boolean editing) {
        isEditing = editing;
        // Ticks are cleared on every mode change, so leaving or re-entering edit mode starts with
        // nothing ticked.
        imageAdapter.clearChecked();
        dataBinding.editImageTV.setVisibility(editing ? GONE : VISIBLE);
        dataBinding.deleteImageTV.setVisibility(editing ? VISIBLE : GONE);
        dataBinding.cancelImageTV.setVisibility(editing ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // dataBinding is set here, since only the data window's views have this listener.
        if (v == dataBinding.leftIV) {
            showPage(page - 1);
        } else if (v == dataBinding.rightIV) {
            showPage(page + 1);
        } else if (v == dataBinding.editImageTV) {
            setEditing(true);
        } else if (v == dataBinding.cancelImageTV) {
            setEditing(false);
        } else if (v == dataBinding.deleteImageTV) {
            for (String path : imageAdapter.getCheckedList()) {
                // The result of delete is not checked; a file that stays is listed again by the
                // reload.
                new File(path).delete();
            }
            imageAdapter.clearChecked();
            loadImages();
        }
    }
}
