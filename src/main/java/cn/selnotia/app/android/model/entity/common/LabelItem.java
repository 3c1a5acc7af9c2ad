/*
 * A mutable node of the label tree. parentId links it to its parent, children holds its subtree,
 * and selected and disabled carry UI state. Equality and hash use only labelId and name, so copies
 * that differ in selection, parent or children still compare equal.
 */
package cn.selnotia.app.android.model.entity.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A node of the label tree (direction, section or subject); equal when id and name are equal. */
public class LabelItem implements Serializable {
    private long labelId;
    private long parentId;
    private String name;
    private String showName;
    private boolean selected;
    private boolean disabled;
    /**
     * Starts as an empty list, and setChildren turns null into a new empty list.
     */
    private List<LabelItem> children = new ArrayList<>();

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Returns the live list, so adding to it changes this node's children.
     */
    public List<LabelItem> getChildren() {
        return children;
    }

    public void setChildren(List<LabelItem> children) {
        this.children = children != null ? children : new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LabelItem)) return false;
        LabelItem other = (LabelItem) o;
        // selected and disabled are left out of equality, so toggling them keeps an item findable
        // in a HashSet or as a map key. Changing labelId or name would not.
        return labelId == other.labelId && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(labelId, name);
    }
}
