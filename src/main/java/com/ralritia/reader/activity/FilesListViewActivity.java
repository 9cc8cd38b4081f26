/*
 * Shows the shared file list filtered by a numeric type from the launching intent, with search,
 * per-file actions and ads. onCreate reads the type, builds the list in fillRecyclerView and
 * prepares the interstitial ad. It then decides whether ads load at all. The adapter reports taps
 * back through onItemClick and onMenuItemClick. readFile picks a viewer and stores its intent in
 * fileViewIntent, and it may show an interstitial whose dismissal starts that intent. Delete and
 * rename change the file on disk and the in-memory lists, and rename also rewrites the saved
 * favorites.
 */
package com.ralritia.reader.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.reader.R;
import com.ralritia.reader.adapter.RecyclerViewAdapter;
import com.ralritia.reader.adapter.onRecyclerViewItemClick;
import com.ralritia.reader.model.ModelFile;
import com.ralritia.reader.sharedPrefs.SharedPrefs;
import com.ralritia.reader.utility.ConnectionDetector;
import com.ralritia.reader.utility.Const;
import com.ralritia.reader.utility.Singleton;
import com.ralritia.reader.utility.Utility;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.evtavo.office.constant.MainConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class FilesListViewActivity extends BaseActivity implements onRecyclerViewItemClick {
    RecyclerView mRecyclerView;
    ProgressBar progressBar;
    RecyclerViewAdapter adapter;
    /**
     * Rows shown by the adapter; rebuilt from the singleton's files each time fillRecyclerView
     * runs.
     */
    ArrayList<Object> mRecyclerViewItems;
    /**
     * Defaults to 6, which lists every file, but onCreate overwrites it from the "fileType" extra.
     */
    int fileTyp = 6;
    Singleton singleton;
    SharedPrefs prefs;
    /**
     * Favorite file paths loaded in onCreate; the adapter receives this list, and renameFile edits
     * and saves it.
     */
    ArrayList<String> favoriteFiles;
    /**
     * Viewer intent chosen by the latest readFile; the interstitial dismissal callback starts it,
     * so it must be set before the ad is shown.
     */
    Intent fileViewIntent;
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_list_view);

        if (getIntent()!=null){
            // The extra must be a numeric string; a missing extra gives null and parseInt throws
            // NumberFormatException.
            fileTyp= Integer.parseInt(getIntent().getStringExtra("fileType"));
        }
        singleton=Singleton.getInstance();
        // Favorites must be loaded before fillRecyclerView, because type 7 filters by them and the
        // adapter is built with them.
        favoriteFiles =singleton.getFavoriteFiles(this);
        TextView tv_title=findViewById(R.id.tv_title);
        tv_title.setText(MainConstant.getFileTypeName(fileTyp));
        prefs=new SharedPrefs(this);
        mRecyclerView=findViewById(R.id.recycler_view);
        progressBar=findViewById(R.id.progrssBar);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        fillRecyclerView();
        // Created on every path, even when no ad will load, because readFile calls isAdLoaded on
        // it unconditionally.
        initInterstitial();
        // Offline devices and user types other than FreeUser or NewUser get the ad container
        // hidden and no ad requests.
        if (!ConnectionDetector.isConnectingToInternet(this)){
            findViewById(R.id.adLayout).setVisibility(View.GONE);
        }else {
            if (prefs.getAppUserType()==Const.FreeUser||prefs.getAppUserType()==Const.NewUser){
                bannerAdWork();
                requestNewInterstitial();
            }else {
                findViewById(R.id.adLayout).setVisibility(View.GONE);
            }
        }
        initListener();

    }
    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view->{
            onBackPressed();
        });
        EditText et_search=findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter stays null when no file matched, and then typing filters nothing.
                if (adapter!=null)
                    adapter.getFilter().filter(s);
            }
        });
    }
    private void fillRecyclerView() {
        mRecyclerViewItems=new ArrayList<>();
        // types 5 and 6 list every file, 7 lists favorites
        if (fileTyp ==5||fileTyp == 6){
            mRecyclerViewItems=singleton.getFiles();
        }else if (fileTyp ==7){
            for (Object item :singleton.getFiles()){
                ModelFile model = (ModelFile) item;
                if (favoriteFiles.contains(model.getFilePath())){
                    mRecyclerViewItems.add(model);
                }
            }
        } else {
            ArrayList<Object> files =singleton.getFiles();
            for (int i = 0; i<files.size(); i++){
                ModelFile modelObject= (ModelFile) files.get(i);
                // Any other type keeps only models whose type equals it, e.g. fileTyp 3 keeps only
                // the type 3 entries, which readFile opens as PDFs.
                if (modelObject.getFileType() == fileTyp){
                    mRecyclerViewItems.add(modelObject);
                }
            }
        }
        // With no matches no adapter is set, so later searches are ignored; the spinner is hidden
        // and a toast is shown.
        if (mRecyclerViewItems.size()>0){
            adapter=new RecyclerViewAdapter(this,mRecyclerViewItems,favoriteFiles);
            mRecyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            adapter.setOnRecyclerViewItemClick(this);
        }else {
            findViewById(R.id.progrssBar).setVisibility(View.GONE);
            Utility.Toast(this,"No Files Found");
        }
    }

    @Override
    public void onItemClick(Object modelObject) {
        readFile((ModelFile) modelObject);
    }

    @Override
    public void onMenuItemClick(int pos , final ModelFile data, View view) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(data.getFileName());
        // Types 0 to 4 get an icon; any other type leaves the dialog without one.
        switch (data.getFileType()){
            case 0:
                builder.setIcon(R.drawable.ic_doc);
                break;

            case 1:
                builder.setIcon(R.drawable.ic_xls);
                break;
            case 2:
                builder.setIcon(R.drawable.ic_ppt);
                break;
            case 3:
                builder.setIcon(R.drawable.ic_pdf);
                break;
            case 4:
                builder.setIcon(R.drawable.ic_txt);
                break;
        }
        // The position of each label must match the which values checked below: 0 Read, 1 Delete,
        // 2 Share, 3 Info, 4 Rename.
        builder.setItems(new String[]{"Read","Delete","Share","Info","Rename"}, (dialog, which) -> {
            dialog.dismiss();
            if (which==0){
                readFile(data);
            }else if (which==1){
                deleteFile(data);
            }else if (which==2){
                shareFile(data.getFilePath());
            }else if (which==3){
                aboutFile(data);
            }else if (which==4){
                renameFile(data);
            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();

    }

    private void bannerAdWork() {
        //banner
        AdView adView = new AdView(this, getResources().getString(R.string.fb_bannerid), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Both callbacks only pass through to the base listener, so a failed load leaves the
        // container in place.
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }
        });
        adView.loadAd();
    }

    private void initInterstitial() {
        mInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interid));

        mInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (fileViewIntent !=null){
                    startActivity(fileViewIntent);
                }
                singleton.setInterstitialAdCounter(singleton.getInterstitialAdCounter()+1);
                super.onInterstitialDismissed(ad);
            }
        });
    }
    private void requestNewInterstitial() {
        mInterstitialAd.loadAd();
    }

    public void deleteFile(final ModelFile data) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Delete").setMessage("Are you sure you want to delete "+data.getFileName()+" ?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The entry is removed from the lists even when the file is already gone
                        // from disk, but stays when the file cannot be deleted.
                        try{
                            File file=new File(data.getFilePath());
                            if (file.exists() && !file.delete()){
                                Utility.Toast(FilesListViewActivity.this,"File could not be deleted");
                                return;
                            }
                            // The entry is removed from the activity's list, the singleton's list
                            // and the adapter's own list. The full refresh then redraws every row,
                            // because no position is passed.
                            mRecyclerViewItems.remove(data);
                            singleton.getFiles().remove(data);
                            adapter.mRecyclerViewItems.remove(data);
                            adapter.notifyDataSetChanged();
                            Utility.Toast(FilesListViewActivity.this,"File has been deleted");
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog dialog= builder.create();
        dialog.show();
    }

    public void readFile(ModelFile data) {
        // Type 3 opens in PDFViewActivity and every other type in OfficeFileViewActivity. Below
        // Lollipop a PDF goes to an outside app through openFileUsingIntent, with no ad and no
        // fileViewIntent.
        if (data.getFileType() != 3) {
            fileViewIntent = new Intent(FilesListViewActivity.this, OfficeFileViewActivity.class);
        } else {
            //if it is pdf for android latest check then use inner pdf viewer
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                openFileUsingIntent(data.getFilePath());
                return;
            }
            fileViewIntent = new Intent(FilesListViewActivity.this, PDFViewActivity.class);
        }
        fileViewIntent.putExtra("name", data.getFileName());
        fileViewIntent.putExtra("path", data.getFilePath());

        //Ads work

        if (singleton.getInterstitialAdCounter()==0){
            if (mInterstitialAd.isAdLoaded()) {
                mInterstitialAd.show();
            } else
                startActivity(fileViewIntent);
        }else {
            // Example: with the counter at 1 it becomes 2, and a free or new user gets a fresh
            // interstitial requested. At 3 and beyond no request is made, and the file opens
            // directly in every case.
            singleton.setInterstitialAdCounter(singleton.getInterstitialAdCounter()+1);
            if ((prefs.getAppUserType()== Const.FreeUser || prefs.getAppUserType()==Const.NewUser) && singleton.getInterstitialAdCounter()==2) {
                requestNewInterstitial();
            }
            startActivity(fileViewIntent);
        }
    }

    public void aboutFile(ModelFile data){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("File Info");
        switch (data.getFileType()){
            case 0:
                builder.setIcon(R.drawable.ic_doc);
                break;

            case 1:
                builder.setIcon(R.drawable.ic_xls);
                break;
            case 2:
                builder.setIcon(R.drawable.ic_ppt);
                break;
            case 3:
                builder.setIcon(R.drawable.ic_pdf);
                break;
            case 4:
                builder.setIcon(R.drawable.ic_txt);
                break;
        }
        builder.setMessage("Name : "+data.getFileName()+"\n\nPath : "+data.getFilePath()+"\n\nLast Modification Date : "+data.getFileLastUpdateTime()+"\n\nSize : "+data.getFileSize())
                .setPositiveButton("Got It", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }


    public void renameFile(final ModelFile data) {

        String extFile=data.getFileName();
        // The extension keeps its dot and is split at the last one, e.g. "report.final.pdf" gives
        // ".pdf" and "report.final". A name with no dot makes lastIndexOf return -1, and substring
        // throws.
        final String ext=extFile.substring(extFile.lastIndexOf("."));

        final String newName=extFile.substring(0, extFile.lastIndexOf("."));

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Rename File");
        builder.setMessage("Enter your file name");
        final EditText editText=new EditText(this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(15,0,15,5);
        editText.setLayoutParams(layoutParams);
        editText.setText(newName);
        builder.setView(editText);
        // Not cancelable, so only the Rename and Cancel buttons close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Rename", (dialogInterface, i) -> {

            String newFileName=editText.getText().toString().trim();
            // After trimming, an empty name shows a toast and no rename is attempted; the typed
            // text never changes the extension, which is appended afterwards.
            if (newFileName.length()>0){
                String oldFilePath=data.getFilePath();
                newFileName=newFileName+ext;
                // The new path is the old file's folder with the new file name.
                String newFilePath=new File(new File(oldFilePath).getParentFile(), newFileName).getPath();
                File oldFile=new File(oldFilePath);
                File newFile=new File(newFilePath);
                // Nothing changes unless the parent folder and file both exist and renameTo
                // returns true; otherwise no message is shown.
                if (oldFile.getParentFile().exists()){
                    if (oldFile.exists()) {
                        if (oldFile.renameTo(newFile)) {
                            // This runs before setFilePath, so data still holds the old path here.
                            // The old path is swapped for the new one and the whole set is saved
                            // again.
                            if (favoriteFiles.contains(data.getFilePath())){
                                favoriteFiles.remove(data.getFilePath());
                                favoriteFiles.add(newFile.getPath());
                                HashSet<String> favFiles=new HashSet<>();
                                favFiles.addAll(favoriteFiles);
                                prefs.setFavoriteFiles(favFiles);
                            }
                            data.setFileName(newFileName);
                            data.setFilePath(newFilePath);
                            adapter.notifyDataSetChanged();
                            Utility.Toast(this, "Renamed Successfully ");
                        }
                    }
                }
                dialogInterface.dismiss();
            }else {
                Utility.Toast(this,"File name should not be empty");
            }
        });
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    private void openFileUsingIntent(String path) {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            File file = new File(path);
            Uri uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }else {

            // Before Nougat the file is given as a file uri with an explicit pdf type and offered
            // through a chooser.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
            intent = Intent.createChooser(intent, "Open File");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }
}
