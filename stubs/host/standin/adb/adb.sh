#!/bin/sh
# Stand-in adb client + the phone's adbd (see PhoneAdb.java). State: $HOME/.adbd
#   pairing_code  what wireless debugging's pairing dialog shows
#   paired        written by a pairing with the right code
#   remote/       the phone's /data/local/tmp (pushed files)
S="$HOME/.adbd"
mkdir -p "$S/remote" "$S/bin"
case "$1" in
  pair)
    read -r code
    if [ -n "$code" ] && [ "$code" = "$(cat "$S/pairing_code" 2>/dev/null)" ]; then
      echo "$2" > "$S/paired"
      echo "Successfully paired to $2"
      exit 0
    fi
    echo "Failed: Wrong password or connection was dropped."
    exit 1 ;;
  connect)
    if [ -f "$S/paired" ]; then echo "connected to $2"; exit 0; fi
    echo "failed to connect to $2"
    exit 1 ;;
  -s)
    [ -f "$S/paired" ] || { echo "error: device '$2' not found"; exit 1; }
    shift 2
    case "$1" in
      push)
        cp "$2" "$S/remote/" || exit 1
        echo "$2: 1 file pushed"
        exit 0 ;;
      shell)
        shift
        # the phone's app_process: starts the pushed helper's main class
        cat > "$S/bin/app_process" <<EOS
#!/bin/sh
dex="\${CLASSPATH##*/}"
[ -f "$S/remote/\$dex" ] || { echo "Error: could not find main class"; exit 1; }
echo "\$2 startWork"
exec sleep 60
EOS
        chmod +x "$S/bin/app_process"
        cd "$S/remote" || exit 1
        if [ $# -eq 0 ]; then exec env PATH="$S/bin:$PATH" sh; fi
        exec env PATH="$S/bin:$PATH" sh -c "$*" ;;
    esac ;;
esac
echo "adb: unknown command $1"
exit 1
