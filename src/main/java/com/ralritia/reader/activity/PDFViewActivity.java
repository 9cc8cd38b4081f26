/*
 * Shows a local PDF whose path and title arrive as the path and name extras. The back button
 * closes the screen, and the share button passes the path to shareFile. viewPDF_File loads the
 * file from page 0 with vertical swiping, and load errors go to onErrorListener. A password error
 * opens a dialog that reloads the same file with the typed password and the same listener, so a
 * wrong password brings the dialog back. Any other error shows a toast.
 */
package com.ralritia.reader.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralritia.reader.R;
import com.ralritia.reader.utility.Utility;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.util.Objects;

public class PDFViewActivity extends BaseActivity {

     PDFView pdfView;
     ImageView ivBack, ivShare;
     TextView tvTitle;
     /**
      * Both are filled from the launching intent in onCreate and read again by the share button
      * and the password reload.
      */
     String fileName = "";
     String filePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_file_view);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivShare = findViewById(R.id.iv_share);
        pdfView = findViewById(R.id.pdfView);

        // Extras must be read before viewPDF_File, which opens filePath; getStringExtra gives null
        // for a missing key.
        if(getIntent() != null){
            filePath = getIntent().getStringExtra("path");
            fileName = getIntent().getStringExtra("name");
            tvTitle.setText(fileName);
        }

        Utility.logCatMsg("file Path "+filePath);

        viewPDF_File();
        initListener();
    }

    private void initListener(){
        ivBack.setOnClickListener(view -> finish());
        ivShare.setOnClickListener(view -> shareFile(filePath));
    }

    private void viewPDF_File(){
        pdfView.fromFile(new File(filePath))
                .enableAnnotationRendering(true)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .scrollHandle(null)
                .onError(onErrorListener)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Once the document has loaded, the view is put back at offset 0, the top,
                        // and its pages are loaded.
                        pdfView.enableAnnotationRendering(true);
                        pdfView.setPositionOffset(0);
                        pdfView.loadPages();
                    }
                })
                .load();
    }

    /**
     * A field rather than a local, so the password reload can hand this same listener back to the
     * view. The password case is recognised only by this text appearing in the error message.
     */
    private final OnErrorListener onErrorListener = throwable -> {
        if(Objects.requireNonNull(throwable.getMessage()).contains("Password required or incorrect password")){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Enter Password");
            builder.setCancelable(false);
            // The dialog is not cancelable, so besides Open the back key is the only way out, and
            // it closes the whole screen.
            builder.setOnKeyListener((arg0, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) finish();
                return false;
            });
            View view = getLayoutInflater().inflate(R.layout.dialog_password, null);
            builder.setView(view);
            final EditText editText = view.findViewById(R.id.et_password);
            editText.setHint("Password");
            builder.setPositiveButton("Open", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    String value = editText.getText().toString();
                    // Repeats viewPDF_File's settings and adds only the typed password.
                    pdfView.fromFile(new File(filePath))
                            .enableAnnotationRendering(true)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .scrollHandle(null)
                            .password(value)
                            .onError(onErrorListener)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    pdfView.enableAnnotationRendering(true);
                                    pdfView.setPositionOffset(0);
                                    pdfView.loadPages();
                                }
                            })
                            .load();
                }
            });
            builder.show();
        }else {
            Toast.makeText(PDFViewActivity.this, "There is an error in opening file", Toast.LENGTH_SHORT).show();
        }
    };

}
