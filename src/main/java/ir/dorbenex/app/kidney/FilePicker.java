/*
 * Lets the user walk external storage and pick one file. onCreate builds a bare ListView, asks for
 * read permission when it is missing, and lists the storage root at once. showDir fills the files
 * array and the adapter's names in the same order, so a tapped position selects the matching File.
 * A tapped folder goes back through showDir. When the permission answer arrives, the current
 * folder is listed again, because the first listing may have been empty.
 */
package ir.dorbenex.app.kidney;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the folders and files of external storage. A tap on a folder lists that folder; a tap on
 * a file returns its absolute path as the "file_path" extra with RESULT_OK. Back returns
 * RESULT_CANCELED.
 */
public class FilePicker extends AppCompatActivity {

    /**
     * Passed only to requestPermissions; onRequestPermissionsResult never compares it.
     */
    private static final int REQUEST_STORAGE = 2;
    private ListView list;
    /**
     * Folder currently listed, kept so that the permission callback can list it again.
     */
    private File dir;
    /**
     * Same order as the adapter's names, so an adapter position is also an index here.
     */
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File f = files[position];
                if (f.isDirectory()) {
                    showDir(f);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("file_path", f.getAbsolutePath()));
                    finish();
                }
            }
        });
        // The request is asynchronous, so the listing below may come back empty until access is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
        showDir(Environment.getExternalStorageDirectory());
    }

    /**
     * Folders are shown with a trailing slash. An unreadable folder lists nothing.
     */
    private void showDir(File d) {
        dir = d;
        // listFiles returns null when the path is not a readable folder.
        files = d.listFiles();
        if (files == null) {
            files = new File[0];
        }
        // File.compareTo orders by path name, so folders and files are mixed rather than grouped.
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lists again whatever the grant result or request code; a denial just repeats the
        // listing.
        showDir(dir);
    }

    @Override
    public void onBackPressed() {
        // Back never climbs to the parent folder; it always leaves with no path.
        setResult(RESULT_CANCELED);
        finish();
    }
}
