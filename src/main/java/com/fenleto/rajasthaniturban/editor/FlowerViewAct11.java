/*
 * Shows a three-tab picker of asset images from the folders Turban, Stylish and weddings in a
 * grid, and hands the tapped name back to the caller through static fields on Utils. onCreate
 * wires the tab listeners, loads the three name lists from assets, then shows group 1. Each tab
 * click swaps the grid adapter and sets selectedGroup and Utils.group together, so the item-click
 * handler always indexes the same array the grid is showing. A tap stores the name in the Utils
 * field for that group, sets RESULT_OK and closes the screen.
 */
package com.fenleto.rajasthaniturban.editor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FlowerViewAct11 extends Activity {

    String[] turbanNames, stylishNames, weddingNames;
    TextView turbanLabel, stylishLabel, weddingsLabel;
    LinearLayout turbanTab, stylishTab, weddingsTab;
    GridView tattooGrid;
    TextView back;
    String[] tattooName;
    int selectedGroup;
    Context context;
    TextView t2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before setContentView, so this call has to stay ahead of
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tattoo_grid11);

        t2=findViewById(R.id.textView142);
        // Utils.counter is shared across screens; incrementing and resetting at 2 makes it
        // alternate 1, 0, 1, 0 on each opening, provided it starts at 0 or 1.
        Utils.counter++;
        if (Utils.counter == 2) {
            Utils.counter = 0;
        }

        context = this;
        turbanLabel = findViewById(R.id.ivs112);
        stylishLabel = findViewById(R.id.ivs212);
        weddingsLabel = findViewById(R.id.ivs312);

        turbanTab = findViewById(R.id.s1);
        stylishTab = findViewById(R.id.s2);
        weddingsTab = findViewById(R.id.s3);

        turbanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler recolors all three labels so that only the tapped one uses
                // R.color.selected, then rebuilds the adapter from a fresh ArrayList copy of that
                // group's names.
                turbanLabel.setTextColor(getResources().getColor(R.color.selected));
                stylishLabel.setTextColor(getResources().getColor(R.color.unselected));
                weddingsLabel.setTextColor(getResources().getColor(R.color.unselected));

                // turbanNames is read when the click happens, not when the listener is made.
                // Clicks cannot arrive before onCreate has filled the arrays below.
                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(turbanNames)));
                tattooGrid.setAdapter(adpt);
                selectedGroup = 1;
                Utils.group = 1;
                Utils.preventTwoClick(v);
            }
        });

        stylishTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turbanLabel.setTextColor(getResources().getColor(R.color.unselected));
                stylishLabel.setTextColor(getResources().getColor(R.color.selected));
                weddingsLabel.setTextColor(getResources().getColor(R.color.unselected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(stylishNames)));
                tattooGrid.setAdapter(adpt);
                selectedGroup = 2;
                Utils.group = 2;
                Utils.preventTwoClick(v);
            }
        });

        weddingsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turbanLabel.setTextColor(getResources().getColor(R.color.unselected));
                stylishLabel.setTextColor(getResources().getColor(R.color.unselected));
                weddingsLabel.setTextColor(getResources().getColor(R.color.selected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(weddingNames)));
                tattooGrid.setAdapter(adpt);
                selectedGroup = 3;
                Utils.group = 3;
                Utils.preventTwoClick(v);
            }
        });

        // FindViews has to run before the adapter is set below, because it assigns tattooGrid; the
        // tab listeners use tattooGrid too, but they can only fire after onCreate returns.
        FindViews();

        // Asset lookups can throw IOException; the exception is only printed and onCreate carries
        // on.
        try {
            turbanNames = getImage("Turban");
            stylishNames = getImage("Stylish");
            // Asset paths are case-sensitive, so these strings must match the folder names under
            // assets exactly, including the lowercase "weddings".
            weddingNames = getImage("weddings");

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The screen opens on group 1, so selectedGroup and Utils.group start at 1 to match the
        // tab colors the layout starts with.
        FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(turbanNames)));
        tattooGrid.setAdapter(adpt);
        selectedGroup = 1;
        Utils.group = 1;

        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the adapter currently on the grid, and selectedGroup was set
                // along with that adapter; for example, after tapping the Stylish tab, position 2
                // stores stylishNames[2] in Utils.stylishName and leaves the other two names
                // untouched.
                if (selectedGroup == 1) {
                    Utils.turbanName = turbanNames[position];
                }
                if (selectedGroup == 2) {
                    Utils.stylishName = stylishNames[position];
                }
                if (selectedGroup == 3) {
                    Utils.weddingName = weddingNames[position];
                }

                // The result carries no Intent data, so the chosen name reaches the caller only
                // through the Utils fields.
                FlowerViewAct11.this.setResult(RESULT_OK);
                FlowerViewAct11.this.finish();
            }
        });
    }

    /**
     * Looks up the grid and makes the back text view take the same path as the device back key.
     */
    private void FindViews() {
        tattooGrid = findViewById(R.id.tattooGrid);

        back = findViewById(R.id.btnBack);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FlowerViewAct11.this.onBackPressed();
            }
        });
    }

    /**
     * Returns true only when ConnectivityManager reports an active network that is connected; with
     * no active network it returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * AssetManager.list returns the names of the entries directly inside the given asset folder,
     * not full paths, so the arrays hold bare file names.
     */
    private String[] getImage(String dirPath) throws IOException {

        return getAssets().list(dirPath);

    }
}
