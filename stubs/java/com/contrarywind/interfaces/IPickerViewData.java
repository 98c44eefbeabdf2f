// Stand-in for Android-PickerView 4.x (not served by any registry here): an item that names its own picker text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
