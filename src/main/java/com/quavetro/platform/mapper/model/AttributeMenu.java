/*
 * Parcelable node of a possibly nested attribute menu: a leaf carries a name, an int type, an
 * optional int attribute and a content string, while a group carries a name and a list of child
 * AttributeMenu entries. Each node also holds a checked flag. writeToParcel and the Parcel
 * constructor use one fixed field order, and children are parceled recursively through the same
 * CREATOR.
 */
package com.quavetro.platform.mapper.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class AttributeMenu implements Parcelable {
    private String name;
    private int type;
    private int attribute;
    private String content;
    /**
     * Null for nodes built by the two leaf constructors; only the group constructor and the Parcel
     * constructor assign it.
     */
    private List<AttributeMenu> attributeMenus;
    /**
     * Starts unchecked, but each constructor overwrites it with the passed or parceled value.
     */
    private boolean isChecked = false;

    public int getAttribute() {
        return attribute;
    }

    public List<AttributeMenu> getAttributeMenus() {
        return attributeMenus;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setAttributeMenus(List<AttributeMenu> attributeMenus) {
        this.attributeMenus = attributeMenus;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.attribute);
        dest.writeString(this.content);
        // writeTypedList writes a length of -1 for a null list, so a leaf's null children come
        // back as null rather than as an empty list.
        dest.writeTypedList(this.attributeMenus);
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
    }

    /**
     * Leaf constructor without an attribute value; attribute keeps its default of 0.
     */
    public AttributeMenu(String name, int type, String content, boolean isChecked) {
        this.name = name;
        this.type = type;
        this.content = content;
        this.isChecked = isChecked;
    }

    /**
     * Leaf constructor that also sets the int attribute; attributeMenus stays null.
     */
    public AttributeMenu(String name, int type, int attribute, String content, boolean isChecked) {
        this.name = name;
        this.type = type;
        this.attribute = attribute;
        this.content = content;
        this.isChecked = isChecked;
    }

    /**
     * Group constructor: type and attribute stay 0 and content stays null, so the node is
     * described only by its name and children.
     */
    public AttributeMenu(String name, List<AttributeMenu> attributeMenus, boolean isChecked) {
        this.name = name;
        this.attributeMenus = attributeMenus;
        this.isChecked = isChecked;
    }

    /**
     * Must mirror writeToParcel exactly: name, type, attribute, content, children, then the
     * checked byte. Reading one field out of place shifts every later value.
     */
    public AttributeMenu(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.attribute = in.readInt();
        this.content = in.readString();
        // Each child is rebuilt through CREATOR, which calls this constructor again, so nested
        // menus round-trip level by level.
        this.attributeMenus = in.createTypedArrayList(AttributeMenu.CREATOR);
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<AttributeMenu> CREATOR = new Creator<AttributeMenu>() {
        @Override
        public AttributeMenu createFromParcel(Parcel source) {
            return new AttributeMenu(source);
        }

        @Override
        public AttributeMenu[] newArray(int size) {
            return new AttributeMenu[size];
        }
    };
}
