/*
 * Home screen that builds the app's shared file list and shows one counted row per list type.
 * onCreate clears the list held by Singleton and walks the external storage tree to fill it.
 * onResume, which always follows, counts the rows from that list and the current favourites, and a
 * row click opens the file list for that type code.
 */
package com.ralritia.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavo.office.constant.MainConstant;
import com.ralritia.reader.R;
import com.ralritia.reader.adapter.DocumentTypesListAdapter;
import com.ralritia.reader.model.DocumentTypes;
import com.ralritia.reader.model.ModelFile;
import com.ralritia.reader.utility.Singleton;
import com.ralritia.reader.utility.Utility;

import java.io.File;
import java.util.ArrayList;

/**
 * Home: finds the documents on the device storage and lists their types with a count each.
 */
public class MainActivity extends BaseActivity implements DocumentTypesListAdapter.OnRecyclerItemListener {

    // the rows: the five document types, all documents, favourites
    private static final int[] FILE_TYPES = {0, 1, 2, 3, 4, 6, 7};
    /**
     * Parallel to FILE_TYPES: the icon at index i belongs to the type at index i, so both arrays
     * must keep the same length and order.
     */
    private static final int[] ICONS = {R.drawable.ic_doc, R.drawable.ic_xls, R.drawable.ic_ppt, R.drawable.ic_pdf,
            R.drawable.ic_txt, R.drawable.ic_folder, R.drawable.ic_favoirate};

    Singleton singleton;
    DocumentTypesListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        singleton = Singleton.getInstance();

        RecyclerView recyclerView = findViewById(R.id.rv_doc_types);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DocumentTypesListAdapter();
        adapter.setOnRecyclerItemListener(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_screenshots).setOnClickListener(view ->
                startActivity(new Intent(MainActivity.this, ScreenshotsActivity.class)));
        findViewById(R.id.btn_remove_ad).setOnClickListener(view ->
                startActivity(new Intent(MainActivity.this, RemoveAdActivity.class)));

        // Cleared first so that a recreated screen does not add every file a second time.
        singleton.getFiles().clear();
        // The scan runs on the calling thread before the screen shows, and it finds nothing where
        // storage can't be read.
        addFiles(Environment.getExternalStorageDirectory(), singleton.getFavoriteFiles(this));
    }

    private void addFiles(File directory, ArrayList<String> favoriteFiles) {
        File[] files = directory.listFiles();
        // listFiles gives null for a folder it cannot read, which ends that branch.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, favoriteFiles);
            } else {
                int fileType = MainConstant.getFileType(file.getPath());
                // -1 marks a file of no known type, and such a file is left out.
                if (fileType >= 0) {
                    singleton.getFiles().add(new ModelFile(file.getName(), file.getPath(), fileType,
                            Utility.getFileDateTime(file.lastModified()), Utility.getFileSize(file),
                            favoriteFiles.contains(file.getPath())));
                }
            }
        }
    }

    /**
     * Counted each time the home shows, so deletes and favourites made in a list show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> favoriteFiles = singleton.getFavoriteFiles(this);
        ArrayList<DocumentTypes> documentTypes = new ArrayList<>();
        for (int i = 0; i < FILE_TYPES.length; i++) {
            int count = 0;
            for (Object item : singleton.getFiles()) {
                ModelFile file = (ModelFile) item;
                // Type 6 counts every file, and no file has type 7, so the favourites row counts
                // only the paths in the favourite list. Example: a.pdf marked as a favourite and
                // b.txt give PDF 1, Text 1, All 2 and Favourite 1.
                if (FILE_TYPES[i] == 6 || file.getFileType() == FILE_TYPES[i]
                        || (FILE_TYPES[i] == 7 && favoriteFiles.contains(file.getFilePath()))) {
                    count++;
                }
            }
            documentTypes.add(new DocumentTypes(ICONS[i], MainConstant.getFileTypeName(FILE_TYPES[i]), count));
        }
        adapter.setData(documentTypes);
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(this, FilesListViewActivity.class);
        // position indexes FILE_TYPES, so the adapter rows must keep its order; the type goes as a
        // string, for example "6" for all documents.
        intent.putExtra("fileType", String.valueOf(FILE_TYPES[position]));
        startActivity(intent);
    }
}
