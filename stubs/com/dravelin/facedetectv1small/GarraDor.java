/*
 * Stand-in for the liveness engine's codes (com.dravelin.facedetectv1small.GarraDor): Status and
 * ActionType are plain enums whose ordinals are the numeric codes the FaceGarraDor stand-in
 * reads and writes.
 */
package com.dravelin.facedetectv1small;

public class GarraDor {

    public enum Status {
        NoError, NotLive, IsLive, NoFace, NotSingleFace, BadColor, Bad3DStructure, BadContinuity,
        FaceDetectError, BadMovementType, GarraDorError
    }

    public enum ActionType {
        KeepStill, ShakeHead, NodHead, OpenMouth, BlinkEye, TurnLeft, TurnRight, LookUp, LookDown,
        GazeScreen
    }

    public static class Action {
        public Action() {
        }
    }

    public GarraDor() {
    }
}
