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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picker screen that lists the files in three asset folders as three tabs. Tapping a file stores
 * its name in the Utils field for the active tab, returns RESULT_OK and closes.
 */
public class FlowerViewAct11 extends Activity {

    String[] st11, st22, st33;
    TextView s1, s2, s3;
    ImageView s111, s222, s333, s444, s555, s666;
    LinearLayout sa, sb, sc, sd, se, sf;
    GridView tattooGrid;
    TextView back;
    String[] tattooName;
    int selectedGroup;
    Context context;
    TextView t2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tattoo_grid11);

        t2=findViewById(R.id.textView142);
        // The counter alternates between 0 and 1 on each open. For example 0 becomes 1, and 1
        // becomes 2, which resets to 0.
        Utils.counter++;
        if (Utils.counter == 2) {
            Utils.counter = 0;
        }

        context = this;
        s1 = findViewById(R.id.ivs112);
        s2 = findViewById(R.id.ivs212);
        s3 = findViewById(R.id.ivs312);

        sa = findViewById(R.id.s1);
        sb = findViewById(R.id.s2);
        sc = findViewById(R.id.s3);

        sa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s1.setTextColor(getResources().getColor(R.color.selected));
                s2.setTextColor(getResources().getColor(R.color.unselected));
                s3.setTextColor(getResources().getColor(R.color.unselected));

                // st11 is read when the click happens, not when the listener is made. Clicks
                // cannot arrive before onCreate has filled the arrays below.
                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(st11)));
                tattooGrid.setAdapter(adpt);
                selectedGroup = 1;
                Utils.g = 1;
                Utils.preventTwoClick(v);
            }
        });

        sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s1.setTextColor(getResources().getColor(R.color.unselected));
                s2.setTextColor(getResources().getColor(R.color.selected));
                s3.setTextColor(getResources().getColor(R.color.unselected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(st22)));
                tattooGrid.setAdapter(adpt);
                selectedGroup = 2;
                Utils.g = 2;
                Utils.preventTwoClick(v);
            }
        });

        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s1.setTextColor(getResources().getColor(R.color.unselected));
                s2.setTextColor(getResources().getColor(R.color.unselected));
                s3.setTextColor(getResources().getColor(R.color.selected));

                FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(st33)));
                tattooGrid.setAdapter(adpt);
                selectedGroup = 3;
                Utils.g = 3;
                Utils.preventTwoClick(v);
            }
        });

        // This has to run before tattooGrid is used below and in the tab listeners, which would
        // otherwise hit a null grid.
        FindViews();

        // Tab order is fixed: "Turban" is group 1, "Stylish" is group 2 and "weddings" is group 3.
        // The entries are names relative to each folder, not full paths.
        try {
            st11 = getImage("Turban");
            st22 = getImage("Stylish");
            st33 = getImage("weddings");

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The screen opens on group 1, so selectedGroup and Utils.g start at 1 to match the tab
        // colors the layout starts with.
        FlowerAdpt11 adpt = new FlowerAdpt11(getApplicationContext(), new ArrayList<String>(Arrays.asList(st11)));
        tattooGrid.setAdapter(adpt);
        selectedGroup = 1;
        Utils.g = 1;

        tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the current adapter was built from. Only the
                // Utils field of the active group changes; the other two keep earlier picks.
                if (selectedGroup == 1) {
                    Utils.s1 = FlowerViewAct11.this.st11[position];
                }
                if (selectedGroup == 2) {
                    Utils.s2 = FlowerViewAct11.this.st22[position];
                }
                if (selectedGroup == 3) {
                    Utils.s3 = FlowerViewAct11.this.st33[position];
                }

                // RESULT_OK tells the caller to read the Utils field that was just set.
                FlowerViewAct11.this.setResult(RESULT_OK);
                FlowerViewAct11.this.finish();
            }
        });
    }

    private void FindViews() {
        tattooGrid = findViewById(R.id.tattooGrid);

        back = findViewById(R.id.btnBack);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FlowerViewAct11.this.onBackPressed();
            }
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // This is false both when no network is active and when the active one is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the entry names directly under dirPath in the APK assets.
     */
    private String[] getImage(String dirPath) throws IOException {

        String[] fileList = getAssets().list(dirPath);
        return fileList;

    }
}
