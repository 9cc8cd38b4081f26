/*
 * Turns a list that mixes file entries and native ad objects into RecyclerView rows.
 * getItemViewType marks UnifiedNativeAd items as ad rows and everything else as file rows,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Binding also
 * starts an AdLoader on every fifth position and shows that row's ad template, and hides the
 * template on other rows. Taps on a file row, its option view and its favorite icon go to the
 * listener given to setOnRecyclerViewItemClick, which must be set before rows are tapped. Favorite
 * toggles also rewrite the favorites list, store it in SharedPrefs and rebind every row.
 */
package com.ralritia.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.reader.R;
import com.ralritia.reader.model.ModelFile;
import com.ralritia.reader.sharedPrefs.SharedPrefs;
import com.ralritia.reader.view.SmallNativeAdViewHolder;
import com.ralritia.reader.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final Context mContext;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Rows are counted, typed and bound from this list. Right after construction it is the same
     * list object as mRecyclerViewFileterItems and the caller's list.
     */
    public List<Object> mRecyclerViewItems;
    public List<Object> mRecyclerViewFileterItems;
    onRecyclerViewItemClick onRecyclerViewItemClick;
    /**
     * This is the caller's list, and updateFavoirateFile changes it in place, so the caller sees
     * favorite changes too.
     */
    ArrayList<String> favoriteFiles;
    CustomFilter filter;
    SharedPrefs prefs;
    /**
     * Overwritten on every bind and every ad callback, so it does not stay tied to any one row.
     */
    TemplateView template;
    AdLoader adLoader;

    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems, ArrayList<String> favoriteFiles) {
        this.mContext = context;
        this.prefs = new SharedPrefs(context);
        this.mRecyclerViewItems = recyclerViewItems;
        this.mRecyclerViewFileterItems = recyclerViewItems;
        this.favoriteFiles = favoriteFiles;
    }


    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so it keeps the list that
        // mRecyclerViewFileterItems referred to at that first call.
        if (filter == null) {
            filter = new CustomFilter(mRecyclerViewFileterItems, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mRecyclerViewItems.get(position) instanceof UnifiedNativeAd) ? UNIFIED_NATIVE_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Any type other than the ad type gets a file row, which matches getItemViewType, since it
        // returns only these two values.
        if (viewType != UNIFIED_NATIVE_AD_VIEW_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tracking_info_row, viewGroup, false);
            return new MenuItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_for_recyclerview, viewGroup, false);
            return new SmallNativeAdViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Both row layouts need a view with this id, because the template's visibility is set on
        // every bind, whether or not the position is an ad position.
        template = viewHolder.itemView.findViewById(R.id.my_template);
        // Every fifth row shows a native ad template
        if ((position + 1) % 5 == 0 && position != 0) {
            // For position 4, (4 + 1) % 5 is 0, so the template is shown and ads are requested.
            // For position 5 it is 1, so the else branch hides it, which also hides a template
            // that a recycled view had shown before.
            template.setVisibility(View.VISIBLE);
            // A new loader is built for each ad-position bind and stored in the shared field,
            // replacing any earlier one.
            adLoader = new AdLoader.Builder(mContext, "ca-app-pub-3940256099942544/2247696110")
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // The check reads the shared field, which by now may hold a loader
                            // from a later bind. An ad that arrives when that loader is no longer
                            // loading is not shown.
                            if (adLoader.isLoading()) {

                                // Looked up again from this row's own view, because the template
                                // field may meanwhile point at another row.
                                template = viewHolder.itemView.findViewById(R.id.my_template);
                                template.setNativeAd(nativeAd);
                            }

                        }
                    })
                    .withAdListener(new AdListener() {
                        // Failures are ignored, so the template stays visible without an ad.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .build())
                    .build();

            // Asks for up to five ads. Each one that arrives fires the callback above and replaces
            // the previous ad in the same template.
            adLoader.loadAds(new AdRequest.Builder().build(), 5);
        } else {

            template.setVisibility(View.GONE);
        }

        // Decided from the item itself, so a position holding a UnifiedNativeAd takes the ad
        // branch below, whatever the template block above did.
        int viewType = getItemViewType(position);

        switch (viewType) {

            case MENU_ITEM_VIEW_TYPE:
                MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) viewHolder;
                // Every non-ad item must be a ModelFile, or this cast fails.
                final ModelFile modelFile = (ModelFile) mRecyclerViewItems.get(position);

                if (modelFile != null) {
                    menuItemHolder.fileNameTv.setText(modelFile.getFileName());
                    menuItemHolder.fileDetailTv.setText(modelFile.getFileLastUpdateTime() + "  " + modelFile.getFileSize());

                    // Type codes 0 to 4 each pick an icon. Any other code sets nothing, so a
                    // recycled row keeps its previous icon.
                    if (modelFile.getFileType() == 3) {
                        menuItemHolder.fileIcon.setImageResource(R.drawable.ic_pdf);
                    } else if (modelFile.getFileType() == 0) {
                        menuItemHolder.fileIcon.setImageResource(R.drawable.ic_doc);
                    } else if (modelFile.getFileType() == 4) {
                        menuItemHolder.fileIcon.setImageResource(R.drawable.ic_txt);
                    } else if (modelFile.getFileType() == 2) {
                        menuItemHolder.fileIcon.setImageResource(R.drawable.ic_ppt);
                    } else if (modelFile.getFileType() == 1) {
                        menuItemHolder.fileIcon.setImageResource(R.drawable.ic_xls);
                    }

                    if (modelFile.isFavoriteFile()) {
                        menuItemHolder.favoriteFile.setImageResource(R.drawable.ic_favoirate);
                    } else {
                        menuItemHolder.favoriteFile.setImageResource(R.drawable.ic_un_favorite);
                    }

                    // Listeners are set again on each bind so they use this row's modelFile rather
                    // than the one the recycled holder showed before.
                    menuItemHolder.fileLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRecyclerViewItemClick.onItemClick(modelFile);
                        }
                    });

                    menuItemHolder.favoriteFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is flipped first so updateFavoirateFile receives the new
                            // state. The rebind it triggers then swaps the icon.
                            modelFile.setFavoriteFile(!modelFile.isFavoriteFile());
                            updateFavoirateFile(modelFile.getFilePath(), modelFile.isFavoriteFile());
                        }
                    });
                    menuItemHolder.optionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onRecyclerViewItemClick.onMenuItemClick(position, modelFile, view);

                        }
                    });
                }
                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
            default:
                // Ad positions hold the ad object itself, which goes into the holder's ad view.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) mRecyclerViewItems.get(position);
                ((SmallNativeAdViewHolder) viewHolder).getAdView().setNativeAd(nativeAd);
        }
    }

    /**
     * Looks up the views of a file row once when the holder is created, so each bind only sets
     * values and listeners.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameTv;
        public TextView fileDetailTv;
        public ImageView optionView;
        public ImageView fileIcon;
        public ImageView favoriteFile;
        RelativeLayout fileLayout;

        MenuItemViewHolder(View view) {
            super(view);
            fileNameTv = view.findViewById(R.id.fileNameTv);
            fileDetailTv = view.findViewById(R.id.fileDetailTv);
            optionView = view.findViewById(R.id.optionView);
            fileIcon = view.findViewById(R.id.fileIcon);
            favoriteFile = view.findViewById(R.id.favoriteFile);
            fileLayout = view.findViewById(R.id.rl_root);
        }
    }

    public void setOnRecyclerViewItemClick(onRecyclerViewItemClick listener) {
        this.onRecyclerViewItemClick = listener;
    }

    /**
     * Removing the path first means a favorited path is added only once and moves to the end,
     * while an unfavorited one is only removed. With [a, b], marking a gives [b, a] and unmarking
     * it gives [b]. The list is then copied into a set for SharedPrefs, and notifyDataSetChanged
     * rebinds all rows so their icons follow.
     */
    public void updateFavoirateFile(String path, boolean isFavoirate) {

        favoriteFiles.remove(path);
        if (isFavoirate) {
            favoriteFiles.add(path);
        }

        HashSet<String> set = new HashSet<>();
        set.addAll(favoriteFiles);
        prefs.setFavoriteFiles(set);
        notifyDataSetChanged();

    }
}
