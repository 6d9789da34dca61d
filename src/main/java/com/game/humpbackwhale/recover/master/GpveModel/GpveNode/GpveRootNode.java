/*
 * Models an expandable group node that holds a list of child nodes and a last-modified timestamp.
 * It also carries a selection flag and a separate item node reference. One constructor adopts a
 * caller's child list, while the other starts from an empty list holding a single item.
 * getFooterNode returns null, so the group has no footer row.
 */
package com.game.humpbackwhale.recover.master.GpveModel.GpveNode;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GpveRootNode extends BaseExpandNode implements NodeFooterImp {

    public long lastModifiedGpve;

    /**
     * Neither constructor sets this field, so it stays null until setItemNodeGpve is called.
     */
    public BaseNode itemNodeGpve;

    public boolean checkedGpve = false;

    @Nullable
    @Override
    public BaseNode getFooterNode() {
        return null;
    }


    /**
     * Field initializers run before constructor bodies, so the single-item constructor below can
     * add to this list.
     */
    public List<BaseNode> childNodeGpve = new ArrayList<>();

    /**
     * The caller's list is kept by reference. Later changes the caller makes to that list show up
     * as this node's children.
     */
    public GpveRootNode( List<BaseNode> childNodeGpve,long lastModifiedGpve) {
        this.childNodeGpve = childNodeGpve;
        this.lastModifiedGpve = lastModifiedGpve;
    }

    public GpveRootNode( BaseNode item,long lastModifiedGpve) {
        childNodeGpve.add(item);
        this.lastModifiedGpve = lastModifiedGpve;
    }
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNodeGpve;
    }

    public long getLastModifiedGpve() {
        return lastModifiedGpve;
    }

    public BaseNode getItemNodeGpve() {
        return itemNodeGpve;
    }

    public void setItemNodeGpve(BaseNode baseNode) {
        itemNodeGpve = baseNode;
    }

    public boolean isCheckedGpve() {
        return checkedGpve;
    }

    public void setCheckedGpve(boolean checked) {
        checkedGpve= checked;
    }
}
