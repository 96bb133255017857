/*
 * Lists the files of one asset folder in a grid and, on a tap, records the chosen file and closes
 * with RESULT_OK. The folder field is read throughout onCreate: for the title, the asset listing,
 * the adapter and the stored path. A subclass that assigns folder in its constructor therefore
 * changes all four. picked is the single hook that decides where the pick is stored.
 */
package com.fenleto.rajasthaniturban.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picker of the crown stickers: a tap stores the pick in Utils.SelectedTattooName as
 * "assets://crown/" plus its name, returns RESULT_OK and closes.
 */
public class FlowerViewAct extends Activity {
    String folder = "crown";
    /**
     * Starts as an empty array, so a failed asset listing leaves a grid with no items rather than
     * a null array.
     */
    String[] names = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tattoo_grid11);

        // One folder, so the tabs of the turban picker are not shown.
        ((View) findViewById(R.id.s1).getParent()).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.textView142)).setText(folder);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // On an IOException, names keeps its empty array and the grid shows nothing.
            names = getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = findViewById(R.id.tattooGrid);
        grid.setAdapter(new FlowerAdpt11(this, new ArrayList<>(Arrays.asList(names)), folder));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // names[position] matches the tapped cell because the adapter got a copy of the
                // same array in the same order; position 2 gives the folder, a slash and the third
                // name.
                picked(folder + "/" + names[position]);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    void picked(String assetPath) {
        Utils.SelectedTattooName = "assets://" + assetPath;
    }
}
