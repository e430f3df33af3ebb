package com.belsavio.common.verticalroll;

class RollRunnable implements Runnable {

    final VerticalRollView rollView;

    RollRunnable(VerticalRollView rollView) {
        this.rollView = rollView;
    }

    @Override
    public void run() {
        rollView.animateRoll();
        // Reposts itself, so each roll starts rollDelay (4000 ms by default) after the previous
        // one: the animation, then a pause.
        rollView.postDelayed(this, rollView.rollDelay);
    }

}
