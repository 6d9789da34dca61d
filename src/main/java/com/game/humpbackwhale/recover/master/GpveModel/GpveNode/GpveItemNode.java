/*
 * Models a leaf entry of an expandable node tree. It builds on GpveAlbumBean's type, path,
 * last-modified time, size and name, and adds a selection flag, an index, isPur and recovery
 * flags, and a link back to its parent node. getChildNode returns null, so the node has no
 * children.
 */
package com.game.humpbackwhale.recover.master.GpveModel.GpveNode;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GpveItemNode extends GpveAlbumBean {

    /**
     * A new item starts unselected.
     */
    public boolean checked = false;

    public int index;

    public boolean isPur;

    public boolean isRecovery;

    /**
     * The parent link is not set by the constructor, so it stays null until setParentNode is
     * called.
     */
    public BaseNode parentNode;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isPur() {
        return isPur;
    }

    public void setIsPur(boolean pur) {
        isPur = pur;
    }

    public boolean isRecovery() {
        return isRecovery;
    }

    public void setRecovery(boolean recovery) {
        isRecovery = recovery;
    }

    public GpveItemNode(int type, String path, long lastModified, long size, String name) {
        super(type, path, lastModified, size, name);
    }

    /**
     * Null rather than an empty list marks this node as having no child rows.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public boolean isCheckedGpve() {
        return checked;
    }

    public void setCheckedGpve(boolean checkedGpve) {
        checked = checkedGpve;
    }

    public BaseNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(BaseNode parentNode) {
        this.parentNode = parentNode;
    }
}
