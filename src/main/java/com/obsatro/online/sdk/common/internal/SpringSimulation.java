/*
 * Closed-form damped spring for animations with unit mass: naturalFrequency is the square root of
 * the stiffness. computeState returns position and velocity after a given time from a given start.
 * The first call after construction or setStiffness derives the damping-dependent constants and
 * caches them behind solutionReady. Results go into one reused MotionState, so each call
 * overwrites the previous result.
 */
package com.obsatro.online.sdk.common.internal;

public final class SpringSimulation {
    public double dampedFrequency;
    public double dampingRatio;
    /**
     * Double.MAX_VALUE marks an unset target, and computeState throws while it remains.
     */
    public double finalPosition;
    public double gammaMinus;
    public double gammaPlus;
    public double naturalFrequency;
    public final PhysicsAnimation.MotionState output;
    public double startPosition;
    public double startVelocity;
    /**
     * Cleared by setStiffness. Writing dampingRatio or naturalFrequency directly leaves it set, so
     * the old cached constants stay in use.
     */
    public boolean solutionReady;

    public SpringSimulation() {
        // The default stiffness of 1500 gives about 38.73 rad/s. With damping 0.5 the damped
        // frequency is about 38.73 × √0.75 ≈ 33.54.
        this.naturalFrequency = Math.sqrt(1500.0);
        this.dampingRatio = 0.5;
        this.solutionReady = false;
        this.finalPosition = Double.MAX_VALUE;
        this.output = new PhysicsAnimation.MotionState();
    }

    public SpringSimulation(final float finalPosition) {
        this.naturalFrequency = Math.sqrt(1500.0);
        this.dampingRatio = 0.5;
        this.solutionReady = false;
        this.finalPosition = Double.MAX_VALUE;
        this.output = new PhysicsAnimation.MotionState();
        this.finalPosition = finalPosition;
    }

    public final SpringSimulation setStiffness(final float stiffness) {
        // Zero or negative stiffness would give a zero or NaN frequency, so it is rejected.
        if (stiffness <= 0.0f) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        this.naturalFrequency = Math.sqrt(stiffness);
        this.solutionReady = false;
        return this;
    }

    public final PhysicsAnimation.MotionState computeState(final double displacement, final double velocity, final long elapsedMillis) {
        if (!this.solutionReady) {
            if (this.finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            // Over-damped: two real roots −ζω ± ω√(ζ²−1). Example: ζ=2 and ω=10 give about −2.68
            // and −37.32.
            if (this.dampingRatio > 1.0) {
                final double negativeDamping = -this.dampingRatio;
                final double naturalFrequency = this.naturalFrequency;
                this.gammaPlus = naturalFrequency * negativeDamping + naturalFrequency * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0);
                final double dampingRatio = this.dampingRatio;
                final double naturalFrequency2 = this.naturalFrequency;
                this.gammaMinus = -dampingRatio * naturalFrequency2 - naturalFrequency2 * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0);
            }
            else if (this.dampingRatio >= 0.0 && this.dampingRatio < 1.0) {
                // Needed only for the under-damped case; at exactly 1 neither cached constant is
                // used.
                final double naturalFrequency3 = this.naturalFrequency;
                this.dampedFrequency = naturalFrequency3 * Math.sqrt(1.0 - this.dampingRatio * this.dampingRatio);
            }
            this.solutionReady = true;
        }
        // Elapsed milliseconds become seconds, and the motion is solved for the offset from
        // finalPosition.
        final double seconds = elapsedMillis / 1000.0;
        final double offset = displacement - this.finalPosition;
        double newVelocity;
        double newOffset;
        if (this.dampingRatio > 1.0) {
            // Over-damped
            final double shift = (-this.gammaMinus * offset + velocity) / (this.gammaPlus - this.gammaMinus);
            // plusCoefficient and shift both equal (γ−x0−v0)/(γ−−γ+), the weight of the e^(γ+t)
            // term. So offset − shift is the weight of the e^(γ−t) term, and the two weights sum
            // to the start offset at t=0.
            final double plusCoefficient = (this.gammaMinus * offset - velocity) / (this.gammaMinus - this.gammaPlus);
            newOffset = Math.pow(2.718281828459045, this.gammaMinus * seconds) * (offset - shift) + Math.pow(2.718281828459045, this.gammaPlus * seconds) * plusCoefficient;
            newVelocity = Math.pow(2.718281828459045, this.gammaMinus * seconds) * this.gammaMinus * (offset - shift) + plusCoefficient * this.gammaPlus * Math.pow(2.718281828459045, this.gammaPlus * seconds);
        }
        else if (this.dampingRatio == 1.0) {
            // Critically damped
            final double linearCoefficient = this.naturalFrequency * offset + velocity;
            // Critically damped: x(t)=(x0+(ωx0+v0)t)e^(−ωt), and the velocity line is its
            // derivative.
            newOffset = Math.pow(2.718281828459045, -this.naturalFrequency * seconds) * (linearCoefficient * seconds + offset);
            newVelocity = Math.pow(2.718281828459045, -this.naturalFrequency * seconds) * linearCoefficient + newOffset * -this.naturalFrequency;
        }
        else {
            // Under-damped
            final double inverseDampedFrequency = 1.0 / this.dampedFrequency;
            // Under-damped: x(t)=e^(−ζωt)(x0·cos ωd·t + ((ζωx0+v0)/ωd)·sin ωd·t). At t=0 this
            // returns the input: newOffset=x0 and newVelocity=−ζωx0+ζωx0+v0=v0.
            final double sineCoefficient = (this.dampingRatio * this.naturalFrequency * offset + velocity) * inverseDampedFrequency;
            newOffset = Math.pow(2.718281828459045, -this.dampingRatio * this.naturalFrequency * seconds) * (Math.cos(this.dampedFrequency * seconds) * offset + Math.sin(this.dampedFrequency * seconds) * sineCoefficient);
            newVelocity = -this.naturalFrequency * newOffset * this.dampingRatio + Math.pow(2.718281828459045, -this.dampingRatio * this.naturalFrequency * seconds) * (Math.cos(this.dampedFrequency * seconds) * (this.dampedFrequency * sineCoefficient) + Math.sin(this.dampedFrequency * seconds) * (-this.dampedFrequency * offset));
        }
        // The offset is shifted back to an absolute position, and both values are narrowed to
        // float. Example: finalPosition 100, displacement 0, velocity 0 and elapsed 0 give value 0
        // and velocity 0.
        this.output.value = (float)(this.finalPosition + newOffset);
        this.output.velocity = (float)newVelocity;
        return this.output;
    }
}
