// Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which no registry serves; written from the app's calls.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** A plain file browser: folders open, files are ticked (or returned at once in single mode). */
public class LFilePickerActivity extends Activity {
    public static final String EXTRA_START_PATH = "lfilepicker.start_path";
    public static final String EXTRA_TITLE = "lfilepicker.title";
    public static final String EXTRA_MULTI = "lfilepicker.multi";
    public static final String EXTRA_TYPES = "lfilepicker.types";
    public static final String EXTRA_NOT_FOUND = "lfilepicker.not_found";
    public static final String EXTRA_MAX_NUM = "lfilepicker.max_num";
    public static final String EXTRA_FILE_SIZE = "lfilepicker.file_size";
    public static final String EXTRA_IS_GREATER = "lfilepicker.is_greater";

    private final Set<String> chosen = new LinkedHashSet<>();
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<File> adapter;
    private TextView pathView;
    private Button confirm;
    private File root;
    private File current;
    private boolean multi;
    private int maxNum;
    private long fileSize;
    private boolean isGreater;
    private String notFound;
    private List<String> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        multi = in.getBooleanExtra(EXTRA_MULTI, true);
        maxNum = in.getIntExtra(EXTRA_MAX_NUM, -1);
        fileSize = in.getLongExtra(EXTRA_FILE_SIZE, 0);
        isGreater = in.getBooleanExtra(EXTRA_IS_GREATER, true);
        notFound = in.getStringExtra(EXTRA_NOT_FOUND);
        types = new ArrayList<>();
        String[] given = in.getStringArrayExtra(EXTRA_TYPES);
        if (given != null) {
            for (String t : given) {
                if (!TextUtils.isEmpty(t)) {
                    types.add(t.toLowerCase(Locale.ROOT));
                }
            }
        }
        String start = in.getStringExtra(EXTRA_START_PATH);
        root = new File(start != null ? start : Environment.getExternalStorageDirectory().getAbsolutePath());
        String title = in.getStringExtra(EXTRA_TITLE);
        setTitle(TextUtils.isEmpty(title) ? "文件选择" : title);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        pathView = new TextView(this);
        pathView.setPadding(24, 24, 24, 24);
        layout.addView(pathView);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_multiple_choice, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                File f = getItem(position);
                view.setText(f.isDirectory() ? f.getName() + "/" : f.getName());
                view.setChecked(chosen.contains(f.getAbsolutePath()));
                view.setCheckMarkDrawable(f.isDirectory() || !multi ? null
                        : getDrawable(android.R.drawable.checkbox_off_background));
                if (!f.isDirectory() && multi && chosen.contains(f.getAbsolutePath())) {
                    view.setCheckMarkDrawable(getDrawable(android.R.drawable.checkbox_on_background));
                }
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onPick(entries.get(position)));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        confirm = new Button(this);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> finishWith(new ArrayList<>(chosen)));
        confirm.setVisibility(multi ? View.VISIBLE : View.GONE);
        layout.addView(confirm);
        setContentView(layout);
        open(root);
    }

    private void onPick(File f) {
        if (f.isDirectory()) {
            open(f);
            return;
        }
        if (!multi) {
            finishWith(new ArrayList<>(Arrays.asList(f.getAbsolutePath())));
            return;
        }
        String path = f.getAbsolutePath();
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (maxNum > 0 && chosen.size() >= maxNum) {
            Toast.makeText(this, "最多可选择" + maxNum + "个文件", Toast.LENGTH_SHORT).show();
        } else {
            chosen.add(path);
        }
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private void open(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            List<File> dirs = new ArrayList<>();
            List<File> plain = new ArrayList<>();
            for (File f : files) {
                if (f.isHidden()) {
                    continue;
                }
                if (f.isDirectory()) {
                    dirs.add(f);
                } else if (accepts(f)) {
                    plain.add(f);
                }
            }
            dirs.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            plain.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            entries.addAll(dirs);
            entries.addAll(plain);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private boolean accepts(File f) {
        if (!types.isEmpty()) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            boolean match = false;
            for (String t : types) {
                if (name.endsWith(t)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                return false;
            }
        }
        if (fileSize > 0) {
            return isGreater ? f.length() > fileSize : f.length() < fileSize;
        }
        return true;
    }

    private void updateConfirm() {
        confirm.setText(chosen.isEmpty() ? "选中" : "选中(" + chosen.size() + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            Toast.makeText(this, TextUtils.isEmpty(notFound) ? "您还未选择文件" : notFound, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("paths", paths);
        data.putExtra("path", current.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
