package com.fenrarix.MoreMobs;

/**
 * 005's jobs are 001's giants, slimes, magma cubes and hellhounds: 001's tests, run on 005's plugin.
 */
public class GiantsAndHellhoundsOf005Test extends GiantsAndHellhoundsTest {
}
