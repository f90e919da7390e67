/*
 * Holds an effect code and a list of causes as a Serializable value. The code is an Optional that
 * starts empty, while the cause list is kept as the given reference and stays null after the
 * no-arg constructor.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import java.io.Serializable;
import java.util.List;

public class NativeTec implements Serializable {

    private static final long serialVersionUID = 2113590879422717309L;

    private Optional<Integer> effectCode = (Optional<Integer>) (Optional) EmptyOptional.INSTANCE;
    private List<NativeCause> causes;

    public NativeTec() {
    }

    public NativeTec(Integer effectCode, List<NativeCause> causes) {
        this.effectCode = Optional.fromNullable(effectCode);
        this.causes = causes;
    }

    public List<NativeCause> getCauses() {
        return causes;
    }

    public Optional<Integer> getEffectCode() {
        return effectCode;
    }

    @Keep
    private void setEffectCode(int effectCode) {
        this.effectCode = Optional.fromNullable(effectCode);
    }

    @Override
    public String toString() {
        return new StringBuilder("NativeTec{").append("effectCode=").append(effectCode).append(", causes=").append(causes).append('}').
        toString();
    }
}
