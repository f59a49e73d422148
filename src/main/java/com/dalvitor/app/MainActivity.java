/*
 * Launches the app by putting the course catalogue fragment into the activity's content area.
 */
package com.dalvitor.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvitor.app.fragment.CourseFragment_03;

/**
 * The launcher: shows the course catalogue.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh start only: on recreation the fragment manager restores the earlier fragment, and
        // adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CourseFragment_03()).commit();
        }
    }
}
