package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation, which no registry here serves. It carries no
 * fix: this app's settings screen never asks for one.
 */
public class BDLocation {
}
