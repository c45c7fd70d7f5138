/*
 * Callback taking a finished task's result string and an integer service code.
 */
package com.cyrorio.captain.interfaces;

public interface AsyncTaskCompleteListener {

    public void onTaskCompleted(String result, int serviceCode);

}
