package app.home.seeall;

import util.StringUtils;

/**
 * Search entry whose title SearchTextWatcher matches against and which SearchResultAdapter shows
 * alongside its subtitle.
 */
public final class SearchListData {

    public String title;
    public int tabNum;
    public int index;
    public String subtitle;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchListData{title='");
        sb.append(this.title);
        sb.append("', tabNum=");
        // The text leaves out index and subtitle.
        return StringUtils.appendAndBuild(sb, this.tabNum, '}');
    }
}
