/*
 * Describes what a dropdown needs in order to draw: its options, expansion, label and selection
 * mode, and how an option's text is formatted.
 */
package app.ui.compose;

import java.util.ArrayList;
import java.util.List;

import text.ContentModel;

public interface DropdownState {
    List getOptions();

    ArrayList getOptionList();

    boolean isExpanded();

    String getOptionAt(int index);

    SelectionMode getSelectionMode();

    String formatOption(String text);

    ContentModel getLabel();
}
