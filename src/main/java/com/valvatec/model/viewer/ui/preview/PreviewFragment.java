/*
 * Lets the user pick a file, accepts it only if its name ends in .stl, and copies it into the temp
 * cache on the shared executor. It then has the repository convert it and downloads the view file.
 * The button starts the picker, and onActivityResult checks the result and runs loadModel off the
 * main thread. Results return through runOnUiThread, which either opens ModelViewActivity or shows
 * an error toast. endLoading and onDestroyView share the binding, which is null once the view is
 * gone.
 */
package com.valvatec.model.viewer.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.data.ModelRepository;
import com.valvatec.model.viewer.data.bean.ModelInfoBean;
import com.valvatec.model.viewer.databinding.FragmentPreviewBinding;
import com.valvatec.model.viewer.ui.modelview.ModelViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *  模型预览页：选择STL文件，上传转换，下载视图文件后打开模型预览
 */
public class PreviewFragment extends Fragment {

    private static final int REQ_PICK_MODEL_FILE = 1;

    private FragmentPreviewBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPreviewBinding.inflate(inflater, container, false);
        binding.previewLoadModel.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // The picker accepts any MIME type, so the .stl check on the name is the only filter.
            startActivityForResult(intent, REQ_PICK_MODEL_FILE);
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, cancelled picks and answers without a file address are
        // ignored.
        if (requestCode != REQ_PICK_MODEL_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String fileName = displayName(uri);
        // The match ignores case, so "part.STL" passes. An empty name from displayName fails and
        // gets the toast.
        if (!fileName.toLowerCase().endsWith(".stl")) {
            Toast.makeText(requireContext(), R.string.error_not_stl_file, Toast.LENGTH_LONG).show();
            return;
        }
        binding.previewProcessBar.setVisibility(View.VISIBLE);
        // The button stays disabled until endLoading, so no second load can start while one is
        // running.
        binding.previewLoadModel.setEnabled(false);
        // The activity is taken here on the main thread while the fragment is attached, because
        // the background task uses it afterwards.
        Activity activity = requireActivity();
        MainApplication.getExecutorService().execute(() -> {
            try {
                ModelInfoBean modelInfo = loadModel(activity, uri, fileName);
                activity.runOnUiThread(() -> {
                    endLoading();
                    Intent intent = new Intent(activity, ModelViewActivity.class);
                    intent.putExtra(IntentParam.VIEW_MODE, 0);
                    intent.putExtra(IntentParam.MODEL_INFO, modelInfo);
                    startActivity(intent);
                });
            } catch (IOException e) {
                activity.runOnUiThread(() -> {
                    endLoading();
                    Toast.makeText(activity, getString(R.string.error_load_model_fail) + ": " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Copies the picked file into the temp cache, uploads it for conversion and downloads its
     * view file beside it.
     */
    private static ModelInfoBean loadModel(Activity activity, Uri uri, String fileName) throws IOException {
        // The temp cache directory is cleaned and created again before each copy.
        MainApplication.cleanTempCacheDir();
        MainApplication.createTempCacheDir();
        File modelFile = new File(MainApplication.getTempCacheDir(), fileName);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(modelFile)) {
            // The output file is already open at this point, so a missing stream still leaves an
            // empty file behind before the IOException.
            if (in == null) {
                throw new IOException("can't open " + uri);
            }
            byte[] buffer = new byte[8192];
            int length;
            // The copy moves up to 8192 bytes per pass until read returns -1. Only the bytes
            // actually read are written.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        ModelInfoBean modelInfo = new ModelInfoBean();
        modelInfo.setFileName(fileName);
        modelInfo.setLocalModelFileName(modelFile.getAbsolutePath());
        // The conversion runs before the download, and downloadFile takes the view file name read
        // from the bean after it. For "part.stl", the copy is part.stl and the download is saved
        // as view_part.stl.
        ModelRepository.getInstance().convertModelFile(modelInfo);
        File viewFile = new File(MainApplication.getTempCacheDir(), "view_" + fileName);
        ModelRepository.getInstance().downloadFile(modelInfo.getViewFileName(), viewFile);
        modelInfo.setLocalViewFileName(viewFile.getAbsolutePath());
        return modelInfo;
    }

    /**
     * Prefers the provider's display name. If the query gives no row, no such column or a null
     * value, it falls back to the last path segment, or "" if there is none.
     */
    private String displayName(Uri uri) {
        try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignore) {
            // Not a content address: the path names the file.
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    private void endLoading() {
        // The background task can finish after onDestroyView has cleared the binding. In that case
        // there are no views to reset.
        if (binding != null) {
            binding.previewProcessBar.setVisibility(View.GONE);
            binding.previewLoadModel.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the references to the destroyed views.
        binding = null;
    }
}
