/*
 * Resolves a document handed in by a VIEW or SEND intent to a local file path, forwards it to a
 * viewer, then closes itself. onCreate first sends the user to PermissionActivity when
 * hasPermissions() is false. Otherwise it reads the URI from the intent data or from EXTRA_STREAM
 * and passes it to getFilePathForN. That method fills the fileName field as a side effect, so the
 * name extra is only meaningful after it has run. Readable content is copied into the cache
 * directory so the viewer gets a plain file path.
 */
package com.ralritia.reader.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Window;

import com.ralritia.reader.utility.Utility;
import com.evtavo.office.constant.MainConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class OpenActivity extends BaseActivity {

    /**
     * Written by getFilePathForN (possibly to null) and sent to the viewer as the name extra.
     */
    String fileName = "";
    String filepath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before any content is added to the window.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        // Without permissions nothing is opened: the permission screen replaces this one and the
        // incoming intent is dropped.
        if(!hasPermissions()){
            startActivity(new Intent(this,PermissionActivity.class));
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();

            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if(uri != null) {
                    filepath = getFilePathForN(uri);
                }
                else {
                    filepath = null;
                }
            } else if (Intent.ACTION_SEND.equals(action)) {
                // SEND carries the document as a stream extra rather than as the intent data.
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if(uri != null) {
                    filepath = getFilePathForN(uri);
                }
                else {
                    filepath = null;
                }
            }

            // null here means no URI arrived or getFilePathForN could not resolve or copy it, and
            // this screen then just closes.
            if(filepath != null){


                int filetype = MainConstant.getFileType(filepath);
                Intent activityIntent = new Intent(this, PDFViewActivity.class);
                // type 3 opens in the PDF viewer, every other type in the office viewer
                if (filetype != 3) {
                    activityIntent = new Intent(this, OfficeFileViewActivity.class);
                } else {
                    // Below Lollipop a PDF is not opened at all and the screen closes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activityIntent = new Intent(this, PDFViewActivity.class);
                    } else {
                        finish();
                        return;
                    }
                }

                // fileName was set by the getFilePathForN call above; the viewers read these two
                // extras under the keys name and path.
                activityIntent.putExtra("name",fileName);
                activityIntent.putExtra("path",filepath);
                startActivity(activityIntent);
                // Finishing after the launch keeps this dispatcher out of the back stack.
                finish();

            }
            else {
                finish();
            }

        }

    }

    /**
     * Reads the DATA column of the first row the resolver returns for the URI. It yields the
     * literal "Not found" when there is no cursor, no row or a null value. getColumnIndexOrThrow
     * makes it throw when the result has no such column.
     */
    public String getPath(Context context, Uri uri) {

        String result = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, proj, null,null, null);

        if(cursor != null){
            if ( cursor.moveToFirst( ) ) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }

            cursor.close();
        }

        return ((result == null) ? "Not found" : result);
    }

    /**
     * Uses the URI's own path when the resolver gives no cursor, otherwise the DATA column of the
     * first row. Either way it stores that path's last segment in fileName.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);

        String filePath = "";
        if (cursor == null) {
            filePath = contentUri.getPath();
            Utility.logCatMsg("cursor null");
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(index);
            Utility.logCatMsg("cursor Notnull : " + contentUri.getPath());
        }

        File file = new File(filePath);
        fileName = file.getName();

        return filePath;
    }
    /**
     * Returns a path a viewer can open, or null. With no cursor it returns the URI's path as is,
     * and an empty result gives null. A row without a display name gives the DATA column when
     * present, else null. A named row is copied into the cache directory under that name, and the
     * copy's path is returned.
     */
    private String getFilePathForN(Uri uri) {

        String fullPath = null;
        Cursor returnCursor =
                getContentResolver().query(uri, null, null, null, null);
        if(returnCursor == null){
            String path = uri.getPath();
            File file = new File(path);
            fileName = file.getName();
            Utility.logCatMsg("cursor null");
            return path;
        }
        /*
         * Get the column indexes of the data in the Cursor
         * and move to the first row in the Cursor.
         */
        int dataIndex = returnCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        // Either index is -1 when the provider lacks that column; dataIndex is checked before it
        // is used.
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();

        if (returnCursor.getCount() <= 0) {
            returnCursor.close();
            return null;
        } else {
            String name = (returnCursor.getString(nameIndex));
            fileName = name;

            if(fileName == null && dataIndex >= 0){
                String datapath = returnCursor.getString(dataIndex);
                returnCursor.close();
                Utility.logCatMsg("file Name "+fileName +"  :   dataPath "+ datapath);
                return datapath;
            }else if(fileName == null){
                returnCursor.close();
                return null;
            }else{
                Utility.logCatMsg("file Name "+fileName +"  :   dataPath ");
                // only the last path segment, so the copy stays inside the cache directory
                File file = new File(getCacheDir(), new File(name).getName());
                // fullPath is set before copying so success returns it; for example, a display
                // name of a/b.pdf gives cacheDir/b.pdf, and an earlier copy with that name is
                // overwritten because FileOutputStream truncates.
                fullPath = file.getPath();
                // The cursor is closed before the copy, which needs only the URI.
                returnCursor.close();
                // try-with-resources closes both streams whether the copy finishes or throws.
                try (InputStream inputStream = getContentResolver().openInputStream(uri);
                     FileOutputStream outputStream = new FileOutputStream(file)) {
                    int read;
                    int maxBufferSize = 1 * 1024 * 1024;
                    int bytesAvailable = inputStream.available();

                    // For example, available() of 300000 gives a 300000-byte buffer, and 5000000
                    // is capped at 1048576. The size only sets how much each read takes; the loop
                    // still copies to the end of the stream.
                    int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    // available() may report 0 for content streams, which would stall the copy loop
                    if (bufferSize <= 0) {
                        bufferSize = 1024;
                    }

                    final byte[] buffers = new byte[bufferSize];
                    while ((read = inputStream.read(buffers)) != -1) {
                        outputStream.write(buffers, 0, read);
                    }

                } catch (Exception e) {

                    Utility.logCatMsg("Exception" + e.getMessage());
                    // no viewer for a missing or partial copy
                    fullPath = null;
                }
                return fullPath;
            }


        }
    }

}
