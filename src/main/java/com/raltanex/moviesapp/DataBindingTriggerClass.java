/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.raltanex.moviesapp;

public class DataBindingTriggerClass {
}
