/*
 * Lists the caller themes saved on the device in a three-column grid and opens the one that is
 * tapped. loadThemes builds themeArrayList once in onCreate, and both the adapter and open read
 * that list. open also fills Common.data and Common.selectPos before starting
 * NewImageShowActivity. Subclasses such as CustomThemeActivity change the list and the type by
 * overriding loadThemes and typeOf.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The caller themes NewImageShowActivity saved under Downloads/My_Video and Downloads/My_Wallpaper.
 * A tap opens the tapped theme, among the saved ones of its kind, in NewImageShowActivity, the way
 * the catalogue's items are opened.
 */
public class DownloadedCallerActivity extends AppCompatActivity {
    /**
     * Set in onCreate before the adapter is attached; the adapter's positions index into it.
     */
    ArrayList<Theme> themeArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_caller);
        ((TextView) findViewById(R.id.txtTitle)).setText(getTitle());
        themeArrayList = loadThemes();
        // The empty-list message shows only when no theme was found.
        findViewById(R.id.txtNodta).setVisibility(themeArrayList.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.differentCallerRecyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new SavedThemeAdapter());
    }

    /**
     * One Theme per saved file, videos first, named as NewImageShowActivity named the file: the
     * file name less its type.
     */
    ArrayList<Theme> loadThemes() {
        ArrayList<Theme> themes = new ArrayList<>();
        for (String folder : new String[]{"My_Video", "My_Wallpaper"}) {
            // listFiles gives null when the folder is missing or cannot be read, and that folder
            // is then skipped.
            File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder).listFiles();
            if (files == null) {
                continue;
            }
            // Sorting Files orders them by path, so items come in alphabetical order within each
            // folder.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                // Only finished themes: a download in progress has another ending.
                if (name.matches(".+\\.(mp4|webp|jpeg)")) {
                    Theme theme = new Theme();
                    // For example "Sunset.webp" becomes the name "Sunset". Only the last dot
                    // counts, so "a.b.mp4" gives "a.b".
                    theme.setName(name.substring(0, name.lastIndexOf('.')));
                    theme.setThumbnail(file.getAbsolutePath());
                    theme.setThemeImage(file.getAbsolutePath());
                    themes.add(theme);
                }
            }
        }
        return themes;
    }

    /**
     * The "type" NewImageShowActivity is opened with: the file's type, ".mp4", ".webp" or ".jpeg".
     */
    String typeOf(Theme theme) {
        // For example ".../My_Video/clip.mp4" gives ".mp4".
        return theme.getThemeImage().substring(theme.getThemeImage().lastIndexOf('.'));
    }

    void open(Theme theme) {
        String type = typeOf(theme);
        // Common.data is refilled with only the saved themes of the tapped type, in list order,
        // and selectPos is the tapped theme's index there. With [a.mp4, b.webp, c.mp4], tapping c
        // gives [a.mp4, c.mp4] and 1.
        Common.data.clear();
        for (Theme saved : themeArrayList) {
            if (typeOf(saved).equals(type)) {
                Common.data.add(saved);
            }
        }
        Common.selectPos = Common.data.indexOf(theme);
        Intent intent = new Intent(this, NewImageShowActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    class SavedThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_vid_row, parent, false);
            view.findViewById(R.id.progress).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Theme theme = themeArrayList.get(position);
            Glide.with(holder.itemView).load(theme.getThumbnail()).into((ImageView) holder.itemView.findViewById(R.id.imgThumb));
            // The listener keeps the theme bound at this position, so a tap opens that theme.
            holder.itemView.findViewById(R.id.mainCard).setOnClickListener(v -> open(theme));
        }

        @Override
        public int getItemCount() {
            return themeArrayList.size();
        }
    }
}
