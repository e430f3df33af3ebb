package com.belsavio.common.verticalroll;

class RollRunnable implements Runnable {

    final VerticalRollView rollView;

    RollRunnable(VerticalRollView rollView) {
        this.rollView = rollView;
    }

    @Override
    public void run() {
        rollView.animateRoll();
        // Reposts itself, so each roll starts 4000 ms after the previous one: 1000 ms of
        // animation, then a pause.
        rollView.postDelayed(this, 4000);
    }

}
