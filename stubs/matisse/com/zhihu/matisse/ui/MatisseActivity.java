// Stand-in for the Matisse image picker (com.zhihu.matisse), written from this app's calls: asks the
// system picker for images (several when more than one may be picked, a camera shot when capture is
// on) and hands their Uris back to the caller in the extra "extra_result_selection".
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAPTURE = "capture_file";

    private SelectionSpec spec;
    private File captureFile;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAPTURE);
            if (path != null) {
                captureFile = new File(path);
                captureUri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
            }
            return;
        }
        // The system document picker takes the place of Matisse's own album grid, so countable,
        // gridExpectedSize, thumbnailScale and imageEngine have no effect in this stub.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        if (spec.mimeTypeSet != null) {
            List<String> types = new ArrayList<>();
            for (MimeType type : spec.mimeTypeSet) types.add(type.toString());
            pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
        Intent intent = pick;
        Intent capture = spec.capture ? captureIntent() : null;
        if (capture != null) {
            // The camera is offered as an extra choice beside the picker, whereas Matisse shows a
            // camera cell at the start of its grid.
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    /** A camera intent writing into a new file shared through the app's FileProvider, or null. */
    private Intent captureIntent() {
        if (getPackageManager().resolveContentProvider(spec.captureStrategy.authority, 0) == null) return null;
        File dir = spec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) return null;
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        try {
            captureUri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, file);
        } catch (IllegalArgumentException e) {
            // the provider does not share this folder: no camera then
            return null;
        }
        captureFile = file;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) outState.putString(STATE_CAPTURE, captureFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<Uri> selected = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                // Picks past maxSelectable are dropped without notice here, whereas Matisse stops
                // the selection at the limit in its grid.
                for (int i = 0; i < clip.getItemCount() && selected.size() < spec.maxSelectable; i++) {
                    selected.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                selected.add(data.getData());
            } else if (captureFile != null && captureFile.length() > 0) {
                selected.add(captureUri);
            }
        }
        if (captureFile != null && !selected.contains(captureUri)) captureFile.delete();
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            // Only Uris come back, whereas Matisse also returns the picked files' paths in a
            // second extra.
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
