package com.raltanex.moviesapp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that Main_10 opens after the online or offline choice.
 */
public class Main_box0003 extends AppCompatActivity {
}
