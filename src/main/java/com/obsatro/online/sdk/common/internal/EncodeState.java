/*
 * Immutable step of a bit-cost search. Each state holds a mode, the length of a run of pending
 * literal bytes, the total bits so far and a Chain of emitted tokens. withLiteral, withMatch and
 * withRepeat return new states with their costs added. closeRun wraps the pending run as a
 * ByteRangeChunk, and isCheaperThan decides which of two states to keep.
 */
package com.obsatro.online.sdk.common.internal;

public final class EncodeState {
    public static final EncodeState INITIAL = new EncodeState(Chain.EMPTY, 0, 0, 0);
    public final Chain chain;
    public final int bits;
    public final int length;
    public final int mode;

    public EncodeState(Chain chain, int mode, int length, int bits) {
        this.chain = chain;
        this.mode = mode;
        this.length = length;
        this.bits = bits;
    }

    public final EncodeState withLiteral(int index) {
        int cost;
        Chain chain = this.chain;
        int mode = this.mode;
        int bits = this.bits;
        // From modes 4 and 2 the state first latches back to mode 0, and the latch code and its
        // cost go into the chain.
        if (mode == 4 || mode == 2) {
            // Latch entries keep the bit cost in the upper 16 bits and the code in the lower ones
            int latch = CostTables.LATCH[mode][0];
            cost = latch >> 16;
            chain = new EdgeNode(chain, latch & 65535, cost);
            bits += cost;
            mode = 0;
        }
        int length = this.length;
        // A literal's cost depends on the current run length: 18 bits at lengths 0 and 31, 9 at 62
        // and 8 otherwise. A fresh run of two literals therefore costs 18 + 8 = 26.
        if (length == 0 || length == 31) {
            cost = 18;
        } else if (length == 62) {
            cost = 9;
        } else {
            cost = 8;
        }
        int newLength = length + 1;
        EncodeState state = new EncodeState(chain, mode, newLength, bits + cost);
        // A run that reaches 2078 literals is closed at once, with index + 1 as the position after
        // its last literal.
        return newLength == 2078 ? state.closeRun(index + 1) : state;
    }

    public final EncodeState closeRun(int index) {
        int length = this.length;
        if (length == 0) {
            return this;
        }
        // The run ends just before index, so a run of 5 closed at index 10 covers positions 5 to
        // 9.
        return new EncodeState(new ByteRangeChunk(this.chain, index - length, length), this.mode, 0, this.bits);
    }

    public final boolean isCheaperThan(EncodeState other) {
        // Adds the cost of latching into the other state's mode, plus the extra length cost this
        // state would pay to reach the other's run length.
        int cost = this.bits + (CostTables.LATCH[this.mode][other.mode] >> 16);
        int length = this.length;
        int otherLength = other.length;
        if (length < otherLength) {
            cost += lengthCost(other) - lengthCost(this);
        } else if (length > otherLength && otherLength > 0) {
            cost += 10;
        }
        // Equal costs count as cheaper, so this state wins a tie.
        if (cost <= other.bits) {
            return true;
        }
        return false;
    }

    public final EncodeState withMatch(int newMode, int value) {
        int bits = this.bits;
        Chain chain = this.chain;
        int mode = this.mode;
        if (newMode != mode) {
            int latch = CostTables.LATCH[mode][newMode];
            int latchCost = latch >> 16;
            chain = new EdgeNode(chain, latch & 65535, latchCost);
            bits += latchCost;
        }
        // Codes in mode 2 take 4 bits and all others take 5. The pending run length is reset to 0
        // without closing the run.
        int valueBits = newMode == 2 ? 4 : 5;
        return new EncodeState(new EdgeNode(chain, value, valueBits), newMode, 0, bits + valueBits);
    }

    public final EncodeState withRepeat(int newMode, int value) {
        Chain chain = this.chain;
        int mode = this.mode;
        int shiftBits = mode == 2 ? 4 : 5;
        // Emits a shift code and a value without leaving this.mode. From mode 2 this adds 4 + 5 =
        // 9 bits.
        return new EncodeState(new EdgeNode(new EdgeNode(chain, CostTables.SHIFT[mode][newMode], shiftBits), value, 5), this.mode, 0, this.bits + shiftBits + 5);
    }

    /**
     * Returns 0 for no run, 10 for a run of 1 to 31, 20 for 32 to 62 and 21 beyond that.
     */
    public static int lengthCost(EncodeState state) {
        int length = state.length;
        if (length > 62) {
            return 21;
        }
        if (length > 31) {
            return 20;
        }
        if (length > 0) {
            return 10;
        }
        return 0;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", new Object[]{CostTables.MODE_NAMES[this.mode], Integer.valueOf(this.bits), Integer.valueOf(this.length)});
    }
}
