/*
 * Caches a list row's two text views in the row's tag.
 */
package app.profiles;

import com.sellara.calrolix.utils.AvenirText;

public final class ListItemTag  {
public AvenirText titleText;
public AvenirText subtitleText;

}
