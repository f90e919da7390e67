/*
 * Holds a name, label, list of strings, two optional strings and a flag, and serializes them by
 * hand in a fixed field order that readExternal mirrors exactly. Each optional value is written as
 * a presence boolean followed by the value only when present.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class ExternalizedRecord implements Externalizable {
    public boolean flag = false;
    public String label = "";
    public ArrayList items = new ArrayList();
    public boolean hasPrimary;
    public boolean hasSecondary;
    public String name = "";
    public String primaryValue = "";
    public String secondaryValue = "";

    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException {
        this.name = objectInput.readUTF();
        this.label = objectInput.readUTF();
        int readInt = objectInput.readInt();
        // Items are appended, so reading into a fresh instance yields exactly the written count; a
        // count of 0 reads no strings.
        for (int i = 0; i < readInt; i++) {
            this.items.add(objectInput.readUTF());
        }
        if (objectInput.readBoolean()) {
            this.primaryValue = objectInput.readUTF();
            this.hasPrimary = true;
        }
        if (objectInput.readBoolean()) {
            this.secondaryValue = objectInput.readUTF();
            this.hasSecondary = true;
        }
        this.flag = objectInput.readBoolean();
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeUTF(this.name);
        objectOutput.writeUTF(this.label);
        int itemCount = getItemCount();
        objectOutput.writeInt(itemCount);
        for (int i = 0; i < itemCount; i++) {
            // Every element must be a String or this cast throws, and writeUTF limits each to
            // 65535 encoded bytes. Example: items a, b with only primary set writes name, label,
            // 2, a, b, true, primary, false, then the flag.
            objectOutput.writeUTF((String) this.items.get(i));
        }
        objectOutput.writeBoolean(this.hasPrimary);
        if (this.hasPrimary) {
            objectOutput.writeUTF(this.primaryValue);
        }
        objectOutput.writeBoolean(this.hasSecondary);
        if (this.hasSecondary) {
            objectOutput.writeUTF(this.secondaryValue);
        }
        objectOutput.writeBoolean(this.flag);
    }
}
