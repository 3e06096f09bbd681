#!/bin/bash
# Starts the stand-in back end (stubs/backend/BackEnd.java); run from the repo root.
set -e
dir=target/backend
mkdir -p "$dir"
if [ -f "$dir/backend.pid" ] && kill -0 "$(cat "$dir/backend.pid")" 2>/dev/null; then
  echo "backend already running (pid $(cat "$dir/backend.pid"))"; exit 0
fi
if [ ! -f "$dir/keystore.p12" ]; then
  rm -f "$dir/truststore.p12" "$dir/backend.crt"
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=topup-service.example" \
    -ext "SAN=dns:topup-service.example,dns:api.example,dns:topup.example,dns:topup-portal.example,dns:topupservice.example" -storetype PKCS12 \
    -keystore "$dir/keystore.p12" -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias backend -keystore "$dir/keystore.p12" -storepass changeit -file "$dir/backend.crt"
  keytool -importcert -noprompt -alias backend -file "$dir/backend.crt" -storetype PKCS12 \
    -keystore "$dir/truststore.p12" -storepass changeit
fi
nohup java -Dbackend.keystore="$dir/keystore.p12" stubs/backend/BackEnd.java > "$dir/backend.log" 2>&1 &
echo $! > "$dir/backend.pid"
for _ in $(seq 120); do
  grep -q "backend ready" "$dir/backend.log" && { echo "backend ready (pid $(cat "$dir/backend.pid"))"; exit 0; }
  kill -0 "$(cat "$dir/backend.pid")" 2>/dev/null || break
  sleep 0.5
done
echo "backend did not start:"; cat "$dir/backend.log"; exit 1
