package com.raltanex.moviesapp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that Main_20 opens after the intro.
 */
public class Main_platforms extends AppCompatActivity {
}
