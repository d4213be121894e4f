/*
 * Models a rotating wheel whose needles each carry a ball at one of four radial levels, and
 * resolves shots against it. Needles are first appended unconditionally, then PopulateNeighbors
 * links their list positions into a graph. A later shot lands in the free slot nearest its angle,
 * and a flood fill hides same-type groups of three or more and stores the score in curEarnedPoint.
 * rotate moves every needle's angle and position, and removed needles go to a recycle list that
 * getNewNeedle draws from.
 */
package com.telridor.bubbleshooter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class Wheel {
    Paint blackPaint;
    public PointF center;
    public Rect dirty;
    List<Needle> needlesAttached;
    List<Needle> needlesToBeDeleted;
    public float radius;
    List<Needle> inRecycle = null;
    /**
     * Reset to 0 at the start of every attachNeedle call, so it stays 0 when a shot is rejected or
     * merely appended.
     */
    public int curEarnedPoint = 0;

    public Wheel(PointF aCenter, float aRadius) {
        this.center = aCenter;
        this.radius = aRadius;
        this.needlesAttached = new ArrayList<>();
        this.needlesToBeDeleted = new ArrayList<>();
        this.inRecycle = new ArrayList<>();
        initPaints();
        // The int cast applies before each arithmetic step; e.g. radius 40 gives 200 + 10 + 5 =
        // 215, so dirty is a 430-pixel square around center.
        int offset = ((int) this.radius * 5) + ((int) this.radius / 4) + 5;
        this.dirty = new Rect(((int) this.center.x) - offset, ((int) this.center.y) - offset, ((int) this.center.x) + offset, offset + ((int) this.center.y));
        this.curEarnedPoint = 0;
    }

    /**
     * Links needles by list index, so needlesAttached must already hold at least 84 needles in the
     * expected order. The indices form rings 0–11, 12–29, 30–53 and 54–83; each needle links to
     * the next in its ring, the last wrapping to the first, and the inner three rings also link to
     * needles of the next ring outward.
     */
    public void PopulateNeighbors() {
        AddNeedleNeighbors(0, 1, 12, 13, 29);
        AddNeedleNeighbors(1, 2, 13, 14);
        AddNeedleNeighbors(2, 3, 14, 15, 16);
        AddNeedleNeighbors(3, 4, 16, 17);
        AddNeedleNeighbors(4, 5, 17, 18, 19);
        AddNeedleNeighbors(5, 6, 19, 20);
        AddNeedleNeighbors(6, 7, 20, 21, 22);
        AddNeedleNeighbors(7, 8, 22, 23);
        AddNeedleNeighbors(8, 9, 23, 24, 25);
        AddNeedleNeighbors(9, 10, 25, 26);
        AddNeedleNeighbors(10, 11, 26, 27, 28);
        AddNeedleNeighbors(11, 0, 28, 29);
        AddNeedleNeighbors(12, 13, 31, 30, 53);
        AddNeedleNeighbors(13, 14, 31, 32);
        AddNeedleNeighbors(14, 15, 32, 33);
        AddNeedleNeighbors(15, 16, 33, 34, 35);
        AddNeedleNeighbors(16, 17, 35, 36);
        AddNeedleNeighbors(17, 18, 36, 37);
        AddNeedleNeighbors(18, 19, 37, 38, 39);
        AddNeedleNeighbors(19, 20, 39, 40);
        AddNeedleNeighbors(20, 21, 40, 41);
        AddNeedleNeighbors(21, 22, 41, 42, 43);
        AddNeedleNeighbors(22, 23, 43, 44);
        AddNeedleNeighbors(23, 24, 44, 45);
        AddNeedleNeighbors(24, 25, 45, 46, 47);
        AddNeedleNeighbors(25, 26, 47, 48);
        AddNeedleNeighbors(26, 27, 48, 49);
        AddNeedleNeighbors(27, 28, 49, 50, 51);
        AddNeedleNeighbors(28, 29, 51, 52);
        AddNeedleNeighbors(29, 12, 52, 53);
        AddNeedleNeighbors(30, 31, 83, 54, 55);
        AddNeedleNeighbors(31, 32, 55, 56);
        AddNeedleNeighbors(32, 33, 56, 57);
        AddNeedleNeighbors(33, 34, 57, 58);
        AddNeedleNeighbors(34, 35, 58, 59, 60);
        AddNeedleNeighbors(35, 36, 60, 61);
        AddNeedleNeighbors(36, 37, 61, 62);
        AddNeedleNeighbors(37, 38, 62, 63);
        AddNeedleNeighbors(38, 39, 63, 64, 65);
        AddNeedleNeighbors(39, 40, 65, 66);
        AddNeedleNeighbors(40, 41, 66, 67);
        AddNeedleNeighbors(41, 42, 67, 68);
        AddNeedleNeighbors(42, 43, 68, 69, 70);
        AddNeedleNeighbors(43, 44, 70, 71);
        AddNeedleNeighbors(44, 45, 71, 72);
        AddNeedleNeighbors(45, 46, 72, 73);
        AddNeedleNeighbors(46, 47, 73, 74, 75);
        AddNeedleNeighbors(47, 48, 75, 76);
        AddNeedleNeighbors(48, 49, 76, 77);
        AddNeedleNeighbors(49, 50, 77, 78);
        AddNeedleNeighbors(50, 51, 78, 79, 80);
        AddNeedleNeighbors(51, 52, 80, 81);
        AddNeedleNeighbors(52, 53, 81, 82);
        AddNeedleNeighbors(53, 30, 82, 83);
        for (int i = 54; i <= 82; i++) {
            AddNeedleNeighbors(i, i + 1);
        }
        AddNeedleNeighbors(83, 54);
    }

    /**
     * Each link is added in both directions, so a pair listed once here ends up in both neighbor
     * lists.
     */
    private void AddNeedleNeighbors(int n, Integer... neighbors) {
        Needle needle = this.needlesAttached.get(n);
        for (Integer i : neighbors) {
            Needle neighbor = this.needlesAttached.get(i);
            needle.neighbors.add(neighbor);
            neighbor.neighbors.add(needle);
        }
    }

    /**
     * With removeIntersection false the needle is just appended. Otherwise the shot needle is
     * never added: its ball type is copied onto an existing slot found by angle, and false is
     * returned with nothing changed when the level-3 slot on that ray is already visible. Each of
     * levels 0–3 needs at least one needle, since GetNearestNeedle returns null otherwise.
     */
    public boolean attachNeedle(Needle needle, boolean removeIntersection) {
        int curTotalPoints;
        this.curEarnedPoint = 0;
        if (!removeIntersection) {
            this.needlesAttached.add(needle);
            return true;
        }
        Needle nearestLevel0 = GetNearestNeedle(needle, 0);
        Needle nearestLevel1 = GetNearestNeedle(needle, 1);
        Needle nearestLevel2 = GetNearestNeedle(needle, 2);
        Needle nearestLevel3 = GetNearestNeedle(needle, 3);
        if (!nearestLevel3.isVisible) {
            // Take the free slot just outside the outermost visible ball on this ray
            Needle needleAttached = nearestLevel2.isVisible ? nearestLevel3 : nearestLevel1.isVisible ? nearestLevel2 : nearestLevel0.isVisible ? nearestLevel1 : nearestLevel0;
            needleAttached.SetBallType(needle.ballType);
            curTotalPoints = 1;
            needleAttached.SetVisibility(true);
            this.needlesToBeDeleted.clear();
            ArrayList<Needle> toVisit = new ArrayList<>();
            toVisit.add(needleAttached);
            this.needlesToBeDeleted.add(needleAttached);
            // Breadth-first flood fill over visible same-type neighbors; needlesToBeDeleted
            // doubles as the visited set, so each needle is queued at most once.
            while (!toVisit.isEmpty()) {
                Needle current = toVisit.get(0);
                for (Needle neighbor : current.neighbors) {
                    if (neighbor.isVisible && neighbor.ballType == needleAttached.ballType && !this.needlesToBeDeleted.contains(neighbor)) {
                        this.needlesToBeDeleted.add(neighbor);
                        toVisit.add(neighbor);
                    }
                }
                toVisit.remove(current);
            }
            // A group of three or more, counting the new ball, is hidden and adds its size to the
            // base point; e.g. joining two matching neighbors gives 1 + 3 = 4 points, while a lone
            // or paired ball earns 1.
            if (this.needlesToBeDeleted.size() >= 3) {
                for (Needle cleared : this.needlesToBeDeleted) {
                    cleared.SetVisibility(false);
                }
                curTotalPoints += this.needlesToBeDeleted.size();
            }
            this.curEarnedPoint = curTotalPoints;
            return true;
        }
        return false;
    }

    /**
     * Picks the needle on the given level with the smallest angular distance around the circle;
     * e.g. 350° against 10° gives |350 − 10| = 340, reduced to min(340, 20) = 20. The strict
     * comparison keeps the earlier needle on ties, and null comes back when no needle has that
     * level.
     */
    private Needle GetNearestNeedle(Needle needle, int level) {
        float curDiff = Float.POSITIVE_INFINITY;
        Needle nearest = null;
        for (Needle candidate : this.needlesAttached) {
            if (candidate.level == level) {
                float angle = candidate.angleDegree % 360.0f;
                float diff = Math.abs(needle.angleDegree - angle) % 360.0f;
                diff = Math.min(diff, 360.0f - diff);
                if (diff < curDiff) {
                    curDiff = diff;
                    nearest = candidate;
                }
            }
        }
        return nearest;
    }

    /**
     * Matches are collected first and removed in a second pass so the list isn't changed while
     * being indexed; removed needles move to inRecycle and their count is returned.
     */
    public int removeIntersectingNeedles(Needle needle) {
        int n = this.needlesAttached.size();
        this.needlesToBeDeleted.clear();
        for (int i = 0; i < n; i++) {
            if (this.needlesAttached.get(i).isNear(needle)) {
                this.needlesToBeDeleted.add(this.needlesAttached.get(i));
            }
        }
        int removed = this.needlesToBeDeleted.size();
        for (int i = 0; i < removed; i++) {
            this.needlesAttached.remove(this.needlesToBeDeleted.get(i));
            this.inRecycle.add(this.needlesToBeDeleted.get(i));
        }
        return removed;
    }

    /**
     * Reuses the first recycled needle, overwriting its radius, ball type, level and angle, and
     * allocates only when inRecycle is empty.
     */
    public Needle getNewNeedle(float angle, float ballRadius, int level, BallType ballType) {
        Needle needle;
        if (this.inRecycle.isEmpty()) {
            needle = new Needle(angle, this, ballRadius, level, ballType);
        } else {
            needle = this.inRecycle.get(0);
            this.inRecycle.remove(0);
            needle.radius = ballRadius;
            needle.SetBallType(ballType);
            needle.setLevel(level);
            needle.setAngle(angle);
        }
        return needle;
    }

    /**
     * Turns every needle by angle degrees, converting with π/180 ≈ 0.017453292 and keeping both
     * angle fields in step, then places each center at radius + needle length from the wheel
     * center; e.g. length 20 on radius 40 sits 60 units out.
     */
    public void rotate(float angle) {
        synchronized (this.needlesAttached) {
            int n = this.needlesAttached.size();
            float angleRadian = angle * 0.017453292f;
            for (int i = 0; i < n; i++) {
                Needle needle = this.needlesAttached.get(i);
                needle.angleRadian += angleRadian;
                needle.angleDegree += angle;
                float dist = this.radius + needle.length;
                if (needle.center == null) {
                    needle.center = new PointF();
                }
                needle.center.x = (float) (this.center.x + (dist * Math.cos(needle.angleRadian)));
                needle.center.y = (float) (this.center.y + (dist * Math.sin(needle.angleRadian)));
            }
        }
    }

    /**
     * Tries levels from 3 inward, setting the moving needle's level before each test, and returns
     * the first level where it hits an attached needle of that level, or -1.
     */
    private int checkNeedlesForIntersection(Needle needle) {
        synchronized (this.needlesAttached) {
            int n = this.needlesAttached.size();
            for (int level = 3; level >= 0; level--) {
                for (int i = 0; i < n; i++) {
                    needle.setLevel(level);
                    Needle attached = this.needlesAttached.get(i);
                    if (attached.level == level && attached.intersects(needle)) {
                        return attached.level;
                    }
                }
            }
            return -1;
        }
    }

    public void initPaints() {
        this.blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blackPaint.setColor(Color.BLACK);
    }
}
