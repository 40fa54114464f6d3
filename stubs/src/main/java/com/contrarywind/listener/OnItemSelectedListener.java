// Stand-in for the Android-PickerView wheel (com.contrarywind), which no registry serves; written from the app's calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
