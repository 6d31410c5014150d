// Stand-in for the group-values list of kotlin.text.MatcherMatchResult; only the members this code calls.
package unnamed;

import java.util.AbstractList;

public final class GroupValueList extends AbstractList<String> {
    private final RegexMatch match;

    public GroupValueList(RegexMatch match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String value = match.matcher.group(index);
        return value == null ? "" : value;
    }

    @Override
    public int size() {
        return match.matcher.groupCount() + 1;
    }
}
